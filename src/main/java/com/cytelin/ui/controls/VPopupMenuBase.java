/*
 * Builds a popup menu whose item labels are translated as they are added and whose position is
 * worked out from the invoker's place in its component tree. add passes each label through
 * translate, which looks up the format and language managers from the instance component when
 * first needed and keeps them once found. show places the menu at the click offset from the summed
 * coordinates of the invoker and its ancestors.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IVPopupMenu;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;

public class VPopupMenuBase extends JPopupMenu implements IVPopupMenu
{
	// XXX fields
	private IFormatManager formatManager = null;
	private ILanguageManager languageManager = null;
	
	// XXX foreign components
	protected IInstanceComponent instanceComponent;
	
	// =====================================================
	// construction
	// =====================================================
	public VPopupMenuBase(IInstanceComponent instanceComponent)
	{
		super();
		this.instanceComponent = instanceComponent;
	}

	public VPopupMenuBase(IInstanceComponent instanceComponent, String title)
	{
		super(title);
		this.instanceComponent = instanceComponent;
	}
	
	// =====================================================
    // add methods
	// =====================================================
	public JMenuItem add(JMenuItem menuItem)
	{
		// Each item text is replaced by its translation when added. If no managers can be found,
		// translate returns null and the item keeps its text.
		String text = menuItem.getText();
		String translatedText = this.translate(text);
		menuItem.setText(translatedText != null ? translatedText : text);
		return super.add(menuItem);
	}
	
	// =====================================================
    // translation methods
	// =====================================================
	private String translate(String text)
	{
		if (text == null)
		{
			return null;
		}
		
		// Each lookup is repeated on later calls while its manager is still null, and skipped when
		// there is no instance component.
		if (this.formatManager == null && this.instanceComponent != null)
		{
			this.formatManager = FormatManagerFactory.findFormatManager(this.instanceComponent);
		}
		
		if (this.languageManager == null && this.instanceComponent != null)
		{
			this.languageManager = LanguageManagerFactory.findLanguageManager(this.instanceComponent);
		}
		
		if (this.formatManager != null && this.languageManager != null)
		{
			// The label is run through the format manager's PopupMenu output job with the language
			// manager's language info, and the result's toString becomes the item text.
			return this.formatManager.getOutputJob("PopupMenu", text,
				this.languageManager.getLangInfo(null)).toString();
		}
		
		return null;
	}
	
	// =====================================================
    // display methods
	// =====================================================
	public void show(Component invoker, int x, int y)
	{
		int localX = 0;
		int localY = 0;
		Rectangle r;
		Component oldParent = invoker;
		Component parent = invoker;
		// Adds the x and y of the invoker and of every ancestor up to the outermost one. With the
		// invoker at (5,10) in a panel at (20,30) in a window at (100,200), the sum is (125,240),
		// so a click at (3,4) places the menu at (128,244).
		while (parent != null)
		{
			r = parent.getBounds();
			localX += r.x;
			localY += r.y;
			oldParent = parent;
			parent = parent.getParent();
		}
		// oldParent now holds the outermost ancestor, whose bounds give the interim position used
		// by the first show.
		r = oldParent.getBounds();

		// show the menu first, then move it to the position relative to the top-level component
		super.show(invoker, r.x + r.width + 10, r.y + r.height + 10);
		super.setLocation(localX + x, localY + y);
	}

}
