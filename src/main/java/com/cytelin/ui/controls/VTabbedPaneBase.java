package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTabbedPane;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import uk.co.datafit.system.error.PrinterException;
import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface.IOutputDevice;
import uk.co.datafit.system.iface.IOutputJob;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.system.util.ConfigFile;

/**
 * Pluggable Host API: standard 'tabbedpane' label implementation
 */
public class VTabbedPaneBase extends JTabbedPane implements IVTabbedPane, IOutputDevice
{
	private IFormatManager formatManager = null;
	private ILanguageManager languageManager = null;
	private String deviceName = null;

	private Hashtable origTextTable = new Hashtable();
	private Hashtable nameTable = new Hashtable();
	private Hashtable enablingFieldsTable = new Hashtable();
	private Hashtable enablingFieldGroupsTable = new Hashtable();
	private Hashtable enablingEmptyTextListenerTable = new Hashtable();
	private Hashtable allEnablingFieldsRequiredTable = new Hashtable();
	private StringBuffer tabText;
	private int curTab;

	private ContainerListener containerMonitor = new ContainerMonitor();
	private FocusListener focusMonitor = new FocusMonitor();

	private IVPanel panel;

	public Component getComponent() { return this; }

	public void insertTab(String title, Icon icon, Component component, String tip, int index)
	{
		// What is stored by position for the tabs from index on moves up one place with them,
		// and their listeners enable the tab at their new index.
		Hashtable[] tables = {origTextTable, nameTable, enablingFieldsTable, enablingFieldGroupsTable, enablingEmptyTextListenerTable, allEnablingFieldsRequiredTable};
		for (int i = getTabCount() - 1; i >= index; i--)
		{
			for (int t = 0; t < tables.length; t++)
			{
				Object value = tables[t].remove(new Integer(i));
				if (value != null) tables[t].put(new Integer(i + 1), value);
				if (value instanceof EnablingEmptyTextListener) ((EnablingEmptyTextListener) value).curTab = i + 1;
			}
		}
		super.insertTab(title, icon, component, tip, index);
		this.origTextTable.put(new Integer(index), title);
		this.setTitleAt(index, title);

		// The listener is created once per index and reused.
		if (this.enablingEmptyTextListenerTable.get(new Integer(index)) == null)
		{
			this.enablingEmptyTextListenerTable.put(new Integer(index), new EnablingEmptyTextListener(index));
		}
	}

	/**
	* Override 'setTitleAt'
	*/
	public synchronized void setTitleAt(int curTab, String text)
	{
		// Recorded for endOfJob and bitmap, which receive no index and write to whichever tab was
		// set last; the method is synchronized so that tab and buffer stay paired.
		this.curTab = curTab;
		// The raw text is kept, not the rendered result, so setDeviceName and addNotify can render
		// every title again.
		this.origTextTable.put(new Integer(curTab), text);

		try
		{
			// A fresh buffer for each title; the job's drawString, tab and endOfLine calls fill it
			// and endOfJob writes it as the title.
			this.tabText = new StringBuffer();
			IOutputJob job = this.getOutputJob(text);

			if (job != null)
			{
				job.execute(this);
			}
			else
			{
				// With no device name, or no format and language managers found, the text is shown
				// as it is.
				super.setTitleAt(curTab, text);
			}
		}
		catch (PrinterException e)
		{
		}
	}

	public void setNameAt(int curTab, String name)
	{
		this.nameTable.put(new Integer(curTab), name);
	}

	public String getNameAt(int curTab)
	{
		return (String) this.nameTable.get(new Integer(curTab));
	}

	/**
	 * For internal use.
	 */
	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
		// reset all labels
		Enumeration keys = this.origTextTable.keys();

		while (keys.hasMoreElements())
		{
			Integer index = (Integer) keys.nextElement();
			// Each call renders the stored raw text again through the new device's format.
			this.setTitleAt(index, (String) origTextTable.get(index));
		}
	}

	/**
	* Override this
	*/
	public void addNotify()
	{
		super.addNotify();

		// reset tab text
		Enumeration keys = this.origTextTable.keys();

		while (keys.hasMoreElements())
		{
			Integer index = (Integer) keys.nextElement();
			// Repeated here because the context that holds the managers may only be found once the
			// pane sits in a hierarchy.
			this.setTitleAt(index, (String) origTextTable.get(index));
		}

		// pickup container events for this tabbed pane
		((ContainerMonitor) this.containerMonitor).addListeners(this);
	}

	/**
	* Return an 'OutputJob' for the given format
	*
	* @param format - The format to use
	* @return IOutputJob - The output job for the format or null if the format cannot be found
	*/
	private IOutputJob getOutputJob(String format)
	{
		// A null return makes setTitleAt fall back to the plain text.
		if (format == null) return null;
		if (this.deviceName == null) return null;

		if (this.formatManager == null)
		{
			// The managers are cached once found; while no context is found the lookup is tried
			// again on every call.
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
			{
				this.formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
			}
		}

		if (this.languageManager == null)
		{
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
			{
				this.languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
			}
		}

		// Language info is requested with a null argument and the format name is the title text
		// itself.
		return (this.formatManager == null || this.languageManager == null) ? null : this.formatManager.getOutputJob(this.deviceName, format, this.languageManager.getLangInfo(null));
	}

	/**
	 * Translate the format name
	 *
	 * @param text - get this format
	 * @return String - the translation
	 */
	private String translate(String text)
	{
		if (text == null) return null;
		if (deviceName == null) return text;

		if (this.formatManager == null)
		{
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
			{
				this.formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
			}
		}

		if (this.languageManager == null)
		{
			IInstanceComponent instanceComponent = VContextFinder.findContext(this);

			if (instanceComponent != null)
			{
				this.languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
			}
		}

		return (this.formatManager == null || this.languageManager == null) ? text : this.formatManager.getOutputJob(this.deviceName, text, this.languageManager.getLangInfo(null)).toString();
	}

	/**
	 * Implements 'drawString'
	 */
	public void drawString(String text, int length, int align, boolean truncate)
	{
		// Alignment, length and truncation are ignored; tab text is plain concatenation.
		this.tabText.append(text);
	}

	/**
	 * Implements 'tab'
	 */
	public void tab(int pos)
	{
		// just append a space
		this.tabText.append(" ");
	}

	/**
	* Implements 'endOfLine'
	*/
	public void endOfLine()
	{
		// just append a space
		this.tabText.append(" ");
	}

	/**
	 * Implements 'setOutputFont'
	 */
	public void setOutputFont(Font font)
	{
		// not applicable
	}

	/**
	 * Implements 'setOutputColor'
	 */
	public void setOutputColor(Color color)
	{
		// not applicable
	}

	/**
	 * Implements 'setUnderlined'
	 */
	public void setUnderlined(boolean value)
	{
		// not applicable
	}

	/**
	 * Implements 'bitmap'
	 */
	public void bitmap(String filename, int width, int height, int align)
	{
		// The image is placed as the icon of the tab whose title is being rendered; the width,
		// height and align values are not used.
		this.setIconAt(this.curTab, new ImageIcon(new ConfigFile(filename).getImage(getToolkit())));
	}

	/**
	 * Implements 'barcode'
	 */
	public void barcode(String str, int width, int height, int align, String symbology)
	{
		// do nothing - not applicable
	}

	/**
	 * Implements 'endOfJob'
	 */
	public void endOfJob()
	{
		// Calls super to write the rendered text, so the raw text in origTextTable is left as it
		// was.
		super.setTitleAt(this.curTab, this.tabText.toString());
	}

	/**
	 * Implements 'command'
	 */
	public void command(String name)
	{
		// do nothing - not applicable
	}

	/**
	 * Implement 'removeNotify'
	 */
	public void removeNotify()
	{
		super.removeNotify();
		// Walks the whole subtree to undo what ContainerMonitor attached, so listeners do not pile
		// up when the pane is added again.
		this.removeListeners(this);
	}

	/**
	 * Lookng for components to remove focus listener from
	 */
	private void removeListeners(Container cont)
	{
		cont.removeContainerListener(this.containerMonitor);

		Component[] components = cont.getComponents();

		for (int i = 0; i < components.length; i++)
		{
			components[i].removeFocusListener(focusMonitor);

			if (components[i] instanceof Container)
			{
				// remove listeners from sub-components (if any)
				this.removeListeners((Container)components[i]);
			}
		}
	}

	/**
	 * Add Container Listener
	 */
	public class ContainerMonitor extends ContainerAdapter
	{
		public void componentAdded(ContainerEvent e)
		{
			Component c = e.getChild();

			// Every component added at any depth gets the focus listener, so focus anywhere inside
			// a tab can select that tab.
			c.addFocusListener(focusMonitor);

			if(c instanceof Container)
			{
				addListeners((Container)c);
			}
		}

		private void addListeners(Container cont)
		{
			// Nested containers are watched too, so components added to them later are picked up.
			cont.addContainerListener(this);
			// look for componenets to add a focus listener to
			Component[] components = cont.getComponents();

			for (int i = 0; i < components.length; i++)
			{
				components[i].addFocusListener(focusMonitor);

				if (components[i] instanceof Container)
				{
					// add listeners to sub-components (if any)
					this.addListeners((Container)components[i]);
				}
			}
		}
	}

	/**
	 * Focus Listener code
	 */
	public class FocusMonitor extends FocusAdapter
	{
		public void focusGained(FocusEvent e)
		{
			Component child = e.getComponent();
			Container cont = child.getParent();

			// Climbs to the direct child of the tabbed pane, which is the tab's component.
			while (cont != null && !(cont instanceof VTabbedPaneBase))
			{
				child = cont;
				cont = cont.getParent();
			}

			if (cont instanceof VTabbedPaneBase)
			{
				// Selects the tab that holds the component gaining focus.
				VTabbedPaneBase.this.setSelectedComponent(child);
			}
		}
	}

	/**
	* Set the field names that enable this tab
	*
	* @param curTab - Tab to link fields to
	* @param enablingFieldNames - The names of the fields enabling this tab
	*/
	public void setEnablingFields(int curTab, String enablingFieldNames)
	{
		if (this.panel != null)
		{
			// The old group is torn down before the names change, then set up again from the new
			// names.
			this.panel.unsetupIndexedEnablingFieldGroup(curTab, this);
		}

		this.enablingFieldsTable.put(new Integer(curTab), enablingFieldNames);

		if (this.panel != null)
		{
			this.panel.setupIndexedEnablingFieldGroup(curTab, this);
		}
	}

	/**
	* Get the field names that enable the given tab
	*
	* @param curTab - Tab to get field for
	* @return The names of the fields enabling the given tab
	*/
	public String getEnablingFields(int curTab)
	{
		return (String) this.enablingFieldsTable.get(new Integer(curTab));
	}

	/**
	* Set the mechanism for observing a number of fields.
	*
	* @param curTab - The tab to which this is linked
	* @param allEnablingFieldsRequired - 'true' for 'and' fieldGroup, 'false' for 'or' fieldGroup
	*/
	public void setAllEnablingFieldsRequired(int curTab, boolean allEnablingFieldsRequired)
	{
		this.allEnablingFieldsRequiredTable.put(new Integer(curTab), new Boolean(allEnablingFieldsRequired));
	}

	/**
	* Get the mechanism for observing a number of fields.
	*
	* @param curTab - The tab to which this is linked
	*/
	public boolean getAllEnablingFieldsRequired(int curTab)
	{
		Boolean result = (Boolean) this.allEnablingFieldsRequiredTable.get(new Integer(curTab));
		// With nothing set, all enabling fields are required.
		return result != null ? result.booleanValue() : true;
	}

	/**
	* Get an EnablingEmptyTextListener specific to the index provided
	*
	* @param index - The tab to which this is linked
	* @return IEmptyTextListener - The empty text listener for this index
	*/
	public IEmptyTextListener getEnablingEmptyTextListener(int index)
	{
		return (IEmptyTextListener) this.enablingEmptyTextListenerTable.get(new Integer(index));
	}

	/**
	* Set the panel for which this tab is a member
	*
	* @param panel - The panel component
	*/
	public void setPanel(IVPanel panel)
	{
		this.panel = panel;
	}

	/**
	* Bind an EnablingFieldGroup to this tabbedpane
	*
	* @param index The Index to which this fieldGroup belongs
	*/
	public void setEnablingFieldGroup(int index, IEnablingFieldGroup enablingFieldGroup)
	{
		this.enablingFieldGroupsTable.put(new Integer(index), enablingFieldGroup);
	}

	/**
	* Return the FieldGroup for the specified tab
	*
	* @param index The tab for which to find a matching fieldGroup
	* @return IEnablingFieldGroup The fieldGroup
	*/
	public IEnablingFieldGroup getEnablingFieldGroup(int index)
	{
		return (IEnablingFieldGroup) this.enablingFieldGroupsTable.get(new Integer(index));
	}

	/**
	* Return the number of indexes associated with this locator
	*
	* @return int - The number of tabs
	*/
	public int getNumIndexes()
	{
		return getTabCount();
	}

	/**
	* Override 'setEnabledAt' for tabbedPane
	*
	* @param index - The tab index of the tab to set the enabled status
	* @param enabled - The enabled status
	*/
	public void setEnabledAt(int index, boolean enabled)
	{
		// Turning a tab on or off can change which mandatory fields count, so the nearest
		// enclosing IVPanel checks its list again.
		super.setEnabledAt(index, enabled);

		// look for parent panel
		Container parent = this;
		while (parent != null && !(parent instanceof IVPanel)) parent = parent.getParent();

		if (parent != null)
		{
			// see if there is a mandatory list on this panel
			IMandatoryList mandatoryList = ((IVPanel) parent).getMandatoryList();

			if (mandatoryList != null)
			{
				// ok, look through the list and see if all the mandatory fields are now set
				mandatoryList.checkMandatoryList();
			}
		}
	}

	/**
	* Enabling EmptyTextListener for tabbedPane
	*/
	public class EnablingEmptyTextListener implements IEmptyTextListener
	{
		private int curTab;
		public EnablingEmptyTextListener(int curTab)
		{
			this.curTab = curTab;
		}

		public void textStateChanged(boolean empty)
		{
			// The tab is enabled only while its enabling text is not empty.
			setEnabledAt(this.curTab, !empty);
		}
	}
}
