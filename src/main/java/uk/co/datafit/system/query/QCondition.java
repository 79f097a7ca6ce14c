package uk.co.datafit.system.query;

/**
 * A condition on the records of a query (the type that
 * IBPriceBand.fetchCondition takes).
 */
public class QCondition {
}
