package com.cytelin.ui.controls;

/**
 * Concrete lookup button with no behaviour beyond its base.
 */
public class VLookupButton extends VLookupButtonBase
{
    
  public VLookupButton()
  {
    super();
  }

  /**
    * Constructs a new button that will display the specified text.
    * @param text a String
    */
    public VLookupButton(String text)
    {
        super(text);
    }
}
