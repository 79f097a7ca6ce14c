package com.cytelin.ui.controls;

/**
 * Pluggable Host API: Standard 'textArea' label implementation
 */
public class VTextArea extends VTextAreaBase
{
}
