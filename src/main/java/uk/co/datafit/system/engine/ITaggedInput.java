package uk.co.datafit.system.engine;

/**
 * Marks an input tagged with the screen component it came from, so that a
 * recorded input can be replayed to that component.
 */
public interface ITaggedInput {
}
