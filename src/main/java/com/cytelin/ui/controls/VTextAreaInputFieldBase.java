/*
 * Combines a label and a scrolled, word-wrapping text area into one input field, placing both by
 * hand and passing text, value, mandatory, wrap and length settings through to the text area.
 * Layout runs through doLayout, which calls setLabelWidth and then doSize. When the parent uses
 * VPanelLayout, label widths are shared through that layout so that labels line up. The Validator
 * attached to the text area runs when focus tries to leave it: it checks the text area's own rules
 * and then a validator service looked up by name. On success it writes the value to the data
 * source, reports to the panel and revalidates the linked fields. The readable and writable flags
 * limit enabling and data-source syncing, and the two empty-text listeners let other fields switch
 * this one on or off.
 */
package com.cytelin.ui.controls;

import com.cytelin.ui.event.ValidateEvent;
import com.cytelin.ui.iface.IComponent;
import com.cytelin.ui.iface.IDataSource;
import com.cytelin.ui.iface.IEmptyField;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IHasValidationFieldGroup;
import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.IMessageBox;
import com.cytelin.ui.iface.IVLabel;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IVTextArea;
import com.cytelin.ui.iface.IVTextAreaInputField;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.iface.IValidator;
import com.cytelin.ui.iface.IValueField;
import com.cytelin.ui.layout.VPanelLayout;
import com.cytelin.ui.listeners.IEmptyTextListener;
import com.cytelin.ui.util.VContextFinder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.DebugManagerFactory;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IDebugManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.IServiceManager;

public class VTextAreaInputFieldBase extends JComponent implements IVTextAreaInputField{

	protected IVLabel label;
	protected IVTextArea textArea;
	protected JScrollPane areaScrollPane;
	/**
	 * Horizontal space reserved for the label; the scroll pane always starts at labelWidth +
	 * inset.
	 */
	protected int labelWidth = 0;
	/**
	 * Gap in pixels between the label and the scroll pane.
	 */
	protected int inset = 12;
	/**
	 * Once set to true by setLabelWidth(int), setLabel and setToMaxLabelWidth stop recomputing the
	 * label width.
	 */
	protected boolean labelWidthSet = false;
	/**
	 * Set by either setBounds overload; while true, doSize no longer resizes this component
	 * itself.
	 */
	protected boolean boundsSet = false;
	/**
	 * Height given to the scroll pane and to this component's preferred size; setBounds overwrites
	 * it.
	 */
	protected int componentHeight=24;
	/**
	 * Last position, kept so that doSize can subtract x from the parent's width.
	 */
	protected int x=0, y=0;
	protected int defaultRows=5;
	/**
	 * Upper limit on the total width; 0 means no limit. Both setBounds overloads set it from the
	 * width they are given.
	 */
	protected int maximumWidth=0;
	/**
	 * Receives ValidateEvents and manages the enabling group; while it is null, no validation
	 * events are sent.
	 */
	protected IVPanel panel=null;

	protected String enablingFieldNames = null;
	protected boolean allEnablingFieldsRequired = true;
    protected String validationFieldNames = null;
    /**
     * Fields that are revalidated after this field validates successfully.
     */
    protected Vector validationFieldGroup = new Vector();

	protected String exclusiveFieldName = null;

	protected String fieldName;
	protected boolean callAutoSet = true;
	protected IDataSource dataSource;

	protected IEmptyTextListener exclusiveEmptyTextListener = new ExclusiveEmptyTextListener();
	protected IEmptyTextListener enablingEmptyTextListener = new EnablingEmptyTextListener();

    private IMessageBox messageBox = null;

    private IEnablingFieldGroup enablingFieldGroup=null;

    /**
     * This component's own border, captured the first time the field becomes mandatory and used as
     * the inner part of the mandatory border.
     */
    private Border defaultBorder;

    private String validatorName =null;
    private String addValidatorName =null;
    /**
     * Chooses whether checkValidator uses addValidatorName or validatorName.
     */
    private boolean useAddValidator=false;

    private boolean readable=true;
    private boolean writable=true;

	private IDebugManager debugManager = null;

	public VTextAreaInputFieldBase() {
        // A null layout means the children are only placed by doSize.
        setLayout(null);
		label = new VLabel();
		add(label.getComponent() );
		textArea = new VTextArea();
		textArea.setRows(defaultRows); //default to 5
		textArea.setColumns(30);	//default to 30
		textArea.setLineWrap(true); //default to true
		textArea.setWrapStyleWord(true); //default to true

        areaScrollPane = new JScrollPane (textArea.getComponent());
        // The vertical scroll bar is always shown, so the text area's visible width does not
        // change as lines are added.
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		add(areaScrollPane);
		textArea.setUseActionSupport(true);
		// Hooks validation into focus transfer away from the text area.
		textArea.setInputVerifier(new Validator());
	 }


	public VTextAreaInputFieldBase(String label) {
		this();
		setLabel(label);
	 }

    /**
     * Sizing waits for a parent because doSize reads the parent's width.
     */
    public void addNotify() {
       super.addNotify();
       doSize();
    }
	public Component getComponent(){
		return this;
	}

	public void setPanel(IVPanel panel) {
		this.textArea.setPanel(panel);
		this.panel=panel;
	}

	public void setDataSource(IDataSource dataSource){
		this.dataSource=dataSource;
	}


	//override setBounds to get the x and width fields
	public void setBounds(Rectangle r) {
        // The explicit width becomes the maximum width and the height becomes componentHeight, so
        // later doSize calls keep within them.
        boundsSet = true;
		x=r.x;
		y=r.y;
		maximumWidth=r.width;
		componentHeight=r.height;
		super.setBounds(r);
	}

	//override setBounds to get the x and width fields
	public void setBounds(int x, int y, int width, int height) {
        boundsSet = true;
		this.x=x;
		this.y=y;
		maximumWidth=width;
		componentHeight=height;
		super.setBounds(x,y,width,height);
	}
    //for setting bounds with no effect on max width
	public void setComponentBounds(int x, int y, int width, int height) {
		// Used by doSize to move and resize without changing maximumWidth or boundsSet.
		this.x=x;
		this.y=y;
		super.setBounds(x,y,width,height);
	}

	public void setPosition(int x, int y){
  		// Keeps the current size and only moves the component.
  		java.awt.Rectangle r =getBounds();
        this.x=x;
        this.y=y;
  		super.setBounds(x,y,r.width,r.height);
	}

	public void setMaximumWidth(int width) {
		 maximumWidth=width;
		 doSize();
	}

	public void setRows(int rows) {
 	    textArea.setRows(rows);
         doSize();
	}

	public int getRows() {
		return textArea.getRows();
	}

	public void setTextAreaWidth(int textAreaWidth){
		// Only the preferred width changes and the height stays; doSize then uses this width for
		// the scroll pane.
		Dimension textAreaDim =areaScrollPane.getPreferredSize();
		areaScrollPane.setPreferredSize(new Dimension(textAreaWidth, textAreaDim.height));
		doSize();
	}

	public int getTextAreaWidth(){
		Dimension textAreaDim =areaScrollPane.getPreferredSize();
		return textAreaDim.width;
	}


	public boolean getLabelWidthSet(){
		return labelWidthSet;
	}


    public void doLayout() {
        setLabelWidth();
        doSize();
    }


    /**
     * The width limit is maximumWidth if it is non-zero and the parent is at least that wide;
     * otherwise it is the parent width minus x, or 0 without a parent, which means no limit.
     * Example: parent 400, x 10 gives 390; with maximumWidth 300 the limit is 300. With a label of
     * 80, an inset of 12 and a text area of 250, the total 342 is over 300, so the scroll pane
     * goes to x 92 with width 208. With maximumWidth 0 the limit is 390, so 342 fits and the pane
     * keeps its width of 250.
     */
    protected void doSize() { //to enable data component to expand (up to max width if set) when parent is resized
    	int localMaximumWidth;
    	int parentWidth =  getParent()==null ? 0 : getParent().getWidth()-x;
    	localMaximumWidth =  ((maximumWidth !=0) && (parentWidth >= maximumWidth))  ? maximumWidth:  parentWidth;

    	Dimension textAreaDim =areaScrollPane.getPreferredSize();
    	Dimension labelDim =label.getPreferredSize();
  	 	//if set maximum width (ignore if 0) make sure that width does not exceed it, unless width not high enough to show component anyway
  	 	if (((localMaximumWidth !=0) && ((labelWidth+inset+textAreaDim.width)> localMaximumWidth)))
  	 	{
  	 		//width exceeds maximum for this component, so keep the label width and shrink the text area to fit
			System.out.println("Warning: invalid VBaseInputField "+getName()+" dimensions ["+getLabel()+"] - using default size.");
			System.out.println("labelWidth=["+labelWidth+"], inset= ["+inset+"], textAreaWidth=["+textAreaDim.width+"], maximumWidth=["+localMaximumWidth+"].");
			// In the overflow case the label keeps its full width and the scroll pane takes
			// whatever width is left.
			label.setBounds(0,0,labelWidth,labelDim.height);
  			areaScrollPane.setBounds(labelWidth+inset,0,localMaximumWidth-(labelWidth+inset),componentHeight);
  			setPreferredSize(new Dimension(localMaximumWidth,componentHeight));
  	  	} else {
			//all normal.... set dimensions normally
  			int endTextArea=labelWidth+textAreaDim.width+inset;
  			label.setBounds(0,0,labelWidth,labelDim.height);
  			areaScrollPane.setBounds(labelWidth+inset,0,textAreaDim.width,componentHeight);
           // A component with explicit bounds keeps them; otherwise it shrinks or grows to end
           // where the text area ends.
           if (! boundsSet)
               setComponentBounds(x,y,endTextArea,componentHeight);
  			setPreferredSize(new Dimension(endTextArea,componentHeight));
  		}
    }
	public int getPreferredHeight() {
		// Reports the scroll pane's preferred height, not componentHeight.
		return areaScrollPane.getPreferredSize().height;
	}

 	/**
 	 * Fixes the width without laying out again; the change shows at the next doSize.
 	 */
 	public void setLabelWidth(int labelWidth) {
 		labelWidthSet=true;
	 	this.labelWidth=labelWidth;
 	}

 	/**
 	 * Does nothing once the label width is fixed. If this label fits within the shared maximum, it
 	 * takes that maximum; otherwise it asks a VPanelLayout parent to raise the maximum. For
 	 * example, with a shared maximum of 80 and a label needing 95, the layout is told 95.
 	 */
 	public void setToMaxLabelWidth(int maxLabelWidth) {
 		if (!labelWidthSet)  {
			int actualLabelWidth = label.getPreferredSize().width;
			if (maxLabelWidth >= actualLabelWidth) {
				labelWidth = maxLabelWidth;
				doSize();
			}else {
				Container parent = getParent();
				if (parent!=null) {
					java.awt.LayoutManager layoutManager = parent.getLayout();
					if (layoutManager instanceof VPanelLayout) {
						VPanelLayout panelLayout = (VPanelLayout)layoutManager;
						panelLayout.setMaximumLabelWidth(parent, actualLabelWidth, this);
					}
				}
			}
 		}
 	}
 	/**
 	 * Starts from the label's own preferred width. In a VPanelLayout parent it adopts the layout's
 	 * maximum label width if its own width is not larger and it is not the component returned by
 	 * getMaximumTextFieldWidthComponent; otherwise it reports its own width to the layout.
 	 */
 	public void setLabelWidth() {
		labelWidth=label.getPreferredSize().width; //default to label size incase layout manager is not used
 		Container parent = getParent();
 		if (parent!=null) {
 			java.awt.LayoutManager layoutManager = parent.getLayout();
 			if (layoutManager instanceof VPanelLayout) {
 				VPanelLayout panelLayout = (VPanelLayout)layoutManager;
				IComponent maximumTextFieldWidthComponent = panelLayout.getMaximumTextFieldWidthComponent();

 			    if((labelWidth <= panelLayout.getMaximumLabelWidth()) && ((maximumTextFieldWidthComponent ==null) || !maximumTextFieldWidthComponent.equals(this))){
 			    	labelWidth = panelLayout.getMaximumLabelWidth();
				}else{
  				    panelLayout.setMaximumLabelWidth(parent, labelWidth, this);
				}
 			 }
 		}
 	}

 	public int getLabelWidth() {
		return labelWidth;
	}

  public void setLabel(String label) {
    this.label.setText(label);
    // Changing the text changes the label's preferred width, so the width is recomputed unless it
    // has been fixed.
    if(!labelWidthSet){
	   setLabelWidth();
     }
  }

  public String getLabel() {
    return label.getText();
  }

  public void setLabelColor(Color color) {
    label.setForeground(color);
  }

  public Color getLabelColor() {
    return label.getForeground();
  }

    public void setInset(int inset) {
  	this.inset= inset;
    }

    public int getInset() {
  	return this.inset ;
    }



    public void setText(String text) {
	   textArea.setText(text);

    }
    public String getText() {
	   return textArea.getText();
    }

	 public boolean isEmpty() {
		return textArea.isEmpty();
     }

	public boolean isTextAreaEditable(){
       return textArea.isEditable();
    }

	public void setTextAreaEditable(boolean editable){
		textArea.setEditable(editable);
    }

	public void setName(String name){
		super.setName(name);
		// Child names are derived from this name with the suffixes "Text" and "Label".
		textArea.setName(name+"Text");
		label.setName(name+"Label");
	}

    public void setEnabled(boolean enabled) {
        // Enabling happens only while the field is both readable and writable; disabling always
        // applies. Editability follows the enabled state, and the mandatory border is redrawn
        // because its colour depends on that state.
        if ( ( (isWritable()) && (isReadable()) )  || (!enabled)  ){
            super.setEnabled(enabled);
            textArea.setEnabled(enabled);
            areaScrollPane.getHorizontalScrollBar().setEnabled(enabled);
            areaScrollPane.getVerticalScrollBar().setEnabled(enabled);
            areaScrollPane.setEnabled(enabled);
            textArea.setEditable(enabled);
            setMandatoryBorder();
        }
    }

    public void setComponentHeight(int height){
      componentHeight=height;
	}


    public boolean isNonEmpty(){
        String text=getText();
        // Treats both null and "" as empty, reading the text directly rather than through
        // textArea.isEmpty.
        return    (null !=text  && !text.equals(""))  ;
    }

    public boolean isMandatoryValid(){
        if ((textArea instanceof IMandatoryField))
            return textArea.isMandatoryValid();
        else
            return true;
    }

    public boolean isMandatory(){
        if ((textArea instanceof IMandatoryField))
            return textArea.isMandatory();
        else
            return false;

    }
    public void setMandatory(boolean flag){
        // The old state is read before the change so that the border is only built when the field
        // moves from optional to mandatory. On a change to optional, the scroll pane gets back
        // defaultBorder, once it has been captured.
        boolean oldMandatory = isMandatory();
        if ((textArea instanceof IMandatoryField)) {
            textArea.setMandatory(flag);
            if (isMandatory()) {
                if (!oldMandatory) {
                    if (defaultBorder == null)
                        defaultBorder = getBorder();
                    setMandatoryBorder();
                }
            } else if (defaultBorder != null)
                areaScrollPane.setBorder(defaultBorder);
        }
    }


    protected void setMandatoryBorder() {
        // Does nothing unless the field is mandatory. It wraps defaultBorder in a raised bevel,
        // coloured with the mandatory colour when enabled or the disabled colour when disabled,
        // and uncoloured if that colour is null.
        if (isMandatory()) {
            if (isEnabled()) {
                if (getMandatoryBorderColour() != null)
                    areaScrollPane.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED,
                        getMandatoryBorderColour(), getMandatoryBorderColour()), defaultBorder));
                else
                    areaScrollPane.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED),
                        defaultBorder));
            } else if (getDisabledMandatoryBorderColour() != null) {
                areaScrollPane.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED,
                    getDisabledMandatoryBorderColour(), getDisabledMandatoryBorderColour()), defaultBorder));
            } else
                areaScrollPane.setBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED), defaultBorder));
        }
    }


    public void setMandatoryList(IMandatoryList mandatoryList){
        if ((textArea instanceof IMandatoryField))
            textArea.setMandatoryList(mandatoryList);
    }

    public IMandatoryList getMandatoryList(){
        if ((textArea instanceof IMandatoryField))
            return textArea.getMandatoryList();
        else
            return null;

    }
  	public void setMandatoryBorderColour(Color mandatoryBorderColour) {
        if ((textArea instanceof IMandatoryField))
            textArea.setMandatoryBorderColour(mandatoryBorderColour);
        // The border is rebuilt straight away so that the new colour shows.
        setMandatoryBorder();
	}

  	public Color getMandatoryBorderColour() {
        if ((textArea instanceof IMandatoryField))
            return textArea.getMandatoryBorderColour();
        else
            return null;
    }

  	public void setDisabledMandatoryBorderColour(Color disabledMandatoryBorderColour) {
        if ((textArea instanceof IMandatoryField))
            textArea.setDisabledMandatoryBorderColour(disabledMandatoryBorderColour);
        setMandatoryBorder();
	}

  	public Color getDisabledMandatoryBorderColour() {
        if ((textArea instanceof IMandatoryField))
            return textArea.getDisabledMandatoryBorderColour();
        else
            return null;
    }
	public void setEnablingFields(String enablingFieldNames) {
		// The field is unregistered under its old names before the change and registered again
		// afterwards, so the panel builds the group from the new names.
		if (panel!=null) {
			panel.unsetupEnablingFieldGroup(this);
		}
		this.enablingFieldNames = enablingFieldNames;
		if (panel!=null) {
			panel.setupEnablingFieldGroup(this);
		}
	}

	public String getEnablingFields() {
		return enablingFieldNames;
	}

	public void setAllEnablingFieldsRequired(boolean allEnablingFieldsRequired) {
		this.allEnablingFieldsRequired = allEnablingFieldsRequired;
	}

	public boolean getAllEnablingFieldsRequired() {
		return allEnablingFieldsRequired;
	}

	public void addEmptyTextListener(IEmptyTextListener listener){
       if ((textArea instanceof IEmptyField))
            textArea.addEmptyTextListener(listener);
 	}

	public void removeEmptyTextListener(IEmptyTextListener listener){
       if ((textArea instanceof IEmptyField))
            textArea.removeEmptyTextListener(listener);
	}

    public void setExclusiveField(String exclusiveFieldName) {
    	this.exclusiveFieldName = exclusiveFieldName;
    }

    public String getExclusiveField() {
    	return exclusiveFieldName;
    }

    public void setFieldName(String fieldName) {
      this.fieldName = fieldName;
    }

    public String getFieldName() {
      return fieldName;
    }

    public void setCallAutoSet(boolean callAutoSet){
      this.callAutoSet = callAutoSet;
    }

    public boolean getCallAutoSet(){
      return callAutoSet;
    }

    public void setValue(Object value) {
        if ((textArea instanceof IValueField))
    	 textArea.setValue(value);
    }

    public Object getValue() {
        if ((textArea instanceof IValueField))
            return textArea.getValue();
        else
            return null;
    }

    public void updateDataSource(){
       // Writes only when auto-set is on, the field is readable, and both a data source and a
       // field name exist.
       if (callAutoSet && readable && dataSource != null && fieldName != null && (textArea instanceof IValueField))
    	 dataSource.setValue(fieldName,textArea.getValue());
     }

    public void dataSourceChanged(){
        if (readable && dataSource != null && fieldName != null) {
    		 Object value = dataSource.getValue(fieldName);
             Object curValue = getValue();
    		 // Null-aware comparison: the text area is updated only when the data source value
    		 // differs from the current value. This runs whatever callAutoSet is.
    		 if (((value==null && curValue!=null) ||(value!=null && curValue==null)
                  || (value!=null && ! value.equals(curValue))) && ((textArea instanceof IValueField)))
    			 textArea.setValue(value);
         }
    }

    public IEmptyTextListener getEnablingEmptyTextListener() {
		return enablingEmptyTextListener;
	}

    public IEmptyTextListener getExclusiveEmptyTextListener() {
		return exclusiveEmptyTextListener;
	}

	 protected void onComponentInValid(){
 		 // Logs at debug level 4 and sends an invalid event whose third argument is true, where
 		 // onInValid passes false.
 		 if (getDebugManager() != null)
 			 getDebugManager().debug(4, getName(), "Invalid Entry");
       		if (panel!=null)
       			panel.componentValidated(new ValidateEvent(this,false,true,getText()));

  	}

 	/**
 	 * Looked up lazily from the component's context and cached. This stays null while the
 	 * component has no context, so callers check it before use.
 	 */
 	protected IDebugManager getDebugManager(){
		// Stays null while no context is found, so it is looked up again on each call until it
		// succeeds.
		if (debugManager == null ){
	 		IInstanceComponent instanceComponent =VContextFinder.findContext(this);
	 		if (instanceComponent != null)
	 			debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
  		}
  		return debugManager;
	}
	public void setValidatorName(String validatorName) {
		this.validatorName = validatorName;
	}

	public String getValidatorName() {
		return validatorName;
	}

	public void setAddValidatorName(String addValidatorName) {
		this.addValidatorName = addValidatorName;
	}

	public String getAddValidatorName() {
		return addValidatorName;
	}

	public void setUseAddValidator(boolean useAddValidator) {
		this.useAddValidator = useAddValidator;
	}

	protected boolean checkValidator() {
		// Without a name the field passes. A missing service or a VException makes it fail. When a
		// name is set, panel must be set, because the service manager is found through
		// panel.getContext().
		String curValidatorName = useAddValidator ? addValidatorName : validatorName;
		if (curValidatorName != null)
			try
			{
				IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
				IValidator validator =  (IValidator)serviceManager.getServiceObject(curValidatorName);
				if (validator == null)
					return false;
				else
					return validator.validate(panel, getValue(), getName());
			}
			catch (VException ve)
			{
				ve.printStackTrace();
				return false;
			}
		else
		 	return true;
	}

    protected IMessageBox getMessageBox()
    {
    	// Stays null if no context is found or the lookup throws, so a later call tries again.
    	if (messageBox == null) {
			try
			 {
				IInstanceComponent instanceComponent = VContextFinder.findContext(this);
				if (instanceComponent != null)
					messageBox = (IMessageBox)ServiceManagerFactory.findServiceManager(instanceComponent).getServiceObject("MessageBox");
			 }
	 		catch (VException ve)
			 {
			 	ve.printStackTrace();
			 }
    	}

		return messageBox;
    }


	public Component getDataComponent() {
		return textArea.getComponent();
	}
	/**
	 * @return Returns the enablingFieldGroup.
	 */
	public IEnablingFieldGroup getEnablingFieldGroup() {
		return enablingFieldGroup;
	}
	/**
	 * @param enablingFieldGroup The enablingFieldGroup to set.
	 */
	public void setEnablingFieldGroup(
			IEnablingFieldGroup enablingFieldGroup) {
		this.enablingFieldGroup = enablingFieldGroup;
	}

	public class ExclusiveEmptyTextListener implements IEmptyTextListener {
		public void textStateChanged(boolean empty) {
			// Enables this field only while the watched field is empty; readable and writable
			// still limit enabling.
			setEnabled(empty);

		}
	}

	public class EnablingEmptyTextListener implements IEmptyTextListener{

		public void textStateChanged(boolean empty) {
			// Enables this field only while the watched field has text.
			setEnabled(! empty);
		}
	}
	public class Validator extends InputVerifier {
		public boolean verify(JComponent input)  {
			// A disabled field always passes so that focus can leave it. Otherwise it checks the
			// text area's own rules first and then the named validator; false keeps focus in the
			// text area.
			if (isEnabled()) {
				if (isComponentValid())	{
					if (checkValidator()) {
						onValid();
						return true;
					}else{
						onInValid();
						return false;
					}
				}else{
					onComponentInValid();
					return false;
				}
			}else {
				return true;
			}
		}
	}

    public void setLineWrap(boolean lineWrap) {
		textArea.setLineWrap(lineWrap);
	}

    public boolean getLineWrap() {
		return textArea.getLineWrap();
	}

    public void setWrapStyleWord(boolean wrapStyleWord) {
		textArea.setWrapStyleWord(wrapStyleWord);
	}

    public boolean getWrapStyleWord() {
		return textArea.getWrapStyleWord();
	}

	public void setMinValidLength(int minValidLength){
		textArea.setMinValidLength(minValidLength);
	}

	public int getMinValidLength() {
		return textArea.getMinValidLength();
	}

	public void setMaxValidLength(int maxValidLength){
		textArea.setMaxValidLength(maxValidLength);
	}

	public int getMaxValidLength() {
		return textArea.getMaxValidLength();
	}

    protected void queueValid() {
    	if (panel != null)
	 		panel.componentValidated(new ValidateEvent(this,true, false, getText()));
 	}

    protected void onValid() {
    	// The value is written to the data source before the valid event is sent. After that,
    	// every linked field that is IValidatable is revalidated.
    	updateDataSource();
    	queueValid();

		if (validationFieldGroup !=null) {
			Enumeration enumeration= validationFieldGroup.elements();
  			while (enumeration.hasMoreElements()) {
 				IHasValidationFieldGroup field = (IHasValidationFieldGroup) enumeration.nextElement();
  				if (field instanceof IValidatable) {
					((IValidatable)field).remoteValidate();
				}
     		}
		}
    }

    protected void onInValid() {
    	if (panel != null)
	 		panel.componentValidated(new ValidateEvent(this,false, false, getText()));
    }

    protected void onRemoteInvalid() {
		// Clears the value, writes the cleared value to the data source, then sends the panel a
		// valid event.
		setValue(null);

		updateDataSource();
		queueValid();
	}

    public boolean remoteValidate() {
    	// Called on linked fields by onValid. Unlike Validator it ignores the enabled state, and
    	// on failure it clears the field instead of reporting an invalid event.
    	if (isComponentValid() && checkValidator()) {
			return true;
    	}else {
    		onRemoteInvalid();
    		return false;
    	}
    }

    public void setValidationFields(String validationFieldNames) {
    	this.validationFieldNames = validationFieldNames;
	}

    public String getValidationFields() {
    	return validationFieldNames;
	}

   public void addValidationField(IHasValidationFieldGroup field) {
		validationFieldGroup.add(field);
	}

	 public java.util.Vector getValidationFieldGroup() {
		 return validationFieldGroup;
	 }


	 public void  requestMandatoryFocus() {
		 if ((textArea instanceof IMandatoryField))
			 textArea.requestMandatoryFocus();
	 }

   	protected boolean isComponentValid() {
	 	return	textArea.isTextValid();
	}

   public void setReadable(boolean readable) {
	  this.readable= readable;
	  // Making a field unreadable disables it and its label; setting readable back to true does
	  // not enable it again. The flag also gates updateDataSource and dataSourceChanged.
	  if (! readable) {
		  setEnabled(false);
  		  label.setEnabled(false);
	  }

   }
   public boolean isReadable() {
	  return this.readable;
   }

   public void setWritable(boolean writable) {
    this.writable= writable;
    // Setting writable back to true does not enable the field again; setEnabled(true) must be
    // called afterwards.
    if (! writable) {
	  setEnabled(false);
  	}

   }

   public boolean isWritable() {
	  return this.writable;
   }

	// Scroll bar image/size settings are not supported by this component.

	public void setUpButtonUpImage(String upButtonUpImage) {
	}

	/**
	 * All of these getters report nothing: the image getters return null and the numeric ones
	 * return -1.
	 */
	public String getUpButtonUpImage() {
		return null;
	}

	public void setUpButtonDownImage(String upButtonDownImage) {
	}

	public String getUpButtonDownImage() {
		return null;
	}

	public void setUpButtonDisabledImage(String upButtonDisabledImage) {
	}

	public String getUpButtonDisabledImage() {
		return null;
	}

	public void setDownButtonUpImage(String downButtonUpImage) {
	}

	public String getDownButtonUpImage() {
		return null;
	}

	public void setDownButtonDownImage(String downButtonDownImage) {
	}

	public String getDownButtonDownImage() {
		return null;
	}

	public void setDownButtonDisabledImage(String downButtonDisabledImage) {
	}

	public String getDownButtonDisabledImage() {
		return null;
	}

	public void setScrollDelay(int scrollDelay) {
	}

	public int getScrollDelay() {
		return -1;
	}

	public void setScrollButtonWidth(int scrollButtonWidth) {
	}

	public int getScrollButtonWidth() {
		return -1;
	}

	public void setScrollButtonHeight(int scrollButtonHeight) {
	}

	public int getScrollButtonHeight() {
		return -1;
	}


}
