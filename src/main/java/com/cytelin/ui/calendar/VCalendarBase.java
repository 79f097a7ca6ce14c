/*
 * Builds a Swing panel that shows one YearCalendar at a time and records the date ranges a user
 * marks by clicking. YearCalendar instances are cached by year in years. Clicks arrive through
 * dateSelected: a first left click stores a start, and the second click adds a range, removes one,
 * or restores the highlight. addRange and removeRange split a multi-year DateRangeYear into one
 * DateRangeMonth per year, pushed to each YearCalendar. ranges holds the stored DateRangeYear
 * objects and sortedRanges a sorted snapshot used for lookups. Style setters push values to every
 * cached year, and createYear applies the stored values to years built later.
 */
package com.cytelin.ui.calendar;

import com.cytelin.ui.base.VPanel;
import com.cytelin.ui.controls.VButton;
import com.cytelin.ui.iface.IEnablingFieldGroup;
import com.cytelin.ui.iface.IHasEnablingFieldGroup;
import com.cytelin.ui.iface.IMandatoryField;
import com.cytelin.ui.iface.IMandatoryList;
import com.cytelin.ui.iface.ISecurityManaged;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.iface.IValidatable;
import com.cytelin.ui.iface.IValidator;
import com.cytelin.ui.iface.IValueField;
import com.cytelin.ui.listeners.IEmptyTextListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.factory2.ServiceManagerFactory;
import uk.co.datafit.system.iface2.IServiceManager;

/**
 * <p/>
 * Provides a scrolling 1 year calendar that can be used to select and highlight
 * ranges of dates. Each date can only be selected and highlighted once. Only
 * continuous date ranges are supported.
 */
public class VCalendarBase extends JPanel implements IHasEnablingFieldGroup, IEnablingFieldGroup, IMandatoryField, ISecurityManaged,
    YearCalendarListener, IValidatable, IValueField, ActionListener {


  /**
   * Bit flags OR-ed into yearEndStart by displayingJanuary and displayingDecember, so each needs
   * its own bit.
   */
  private static final int   JANUARY = 1;
  private static final int   DECEMBER  = 2;

  /**
   * Created lazily by addVCalendarListener, so every broadcast loop checks for null first.
   */
  private Vector             listeners  = null;
  /**
   * Maps an Integer year to its YearCalendar; entries are created on demand and reused, so ranges
   * drawn into a year stay there when the user pages away and back.
   */
  private Hashtable          years      = null;
  /**
   * Stored DateRangeYear objects; isEmpty and getDateRanges read it, and overLapCheck scans it.
   */
  private ArrayList          ranges     = null;
  /**
   * Sorted copy of ranges used by findDateRange; it is null until a selection completes or a range
   * colour is chosen, and findDateRange then finds nothing.
   */
  private Object[]           sortedRanges = null;
  /**
   * Selection under construction: dateSelected fills the start on the first click and the end on
   * the second. It is also passed as the comparator when sorting.
   */
  private DateRangeYear      dateRangeYear = null;

  private boolean enabled = false;
  /**
   * Holds JANUARY/DECEMBER bits set while the current display shows those months;
   * monthChangeRequest reads the DECEMBER bit and then resets this to 0.
   */
  private int yearEndStart = 0;

  protected String           fieldName  = null;
  protected String           enablingFields = null;
  protected String           validator = null;
  protected String           addValidatorName = null;
  protected IVPanel          parentPanel = null;
  protected IEnablingFieldGroup fieldGroup = null;
  protected boolean          mandatoryFlag = false;
  protected IMandatoryList   mandatoryList = null;
  protected Color            mandatoryBorderColour = null;
  protected Color            disabledMandatoryColour = null;
  protected boolean          allEnablingFields = false;
  protected boolean          readable = true;
  protected boolean          writable = true;
  protected boolean          addValidator = false;


  private BorderLayout      mainPanel = new BorderLayout();
  private JPanel            buttonPanel = new JPanel();
  private VButton           previousButton = new VButton();
  private VButton           next = new VButton();
  private VButton           edit = new VButton();

  /**
   * The only year calendar added to the panel; clear, actionPerformed and monthChangeRequest
   * remove it before adding its replacement.
   */
  private YearCalendar            currentYear = null;

  private BorderLayout      mainLayout = new BorderLayout();
  private GridBagLayout     buttonLayout = new GridBagLayout();

  private Color background      = new Color(255,255,255);
  private Color backgroundColour;
  private Color monthBannerBackgroundColour;
  private Color dayBackgroundColour;
  private Font  monthFont;
  private Font  dayFont;
  private Font  dateFont;
  private Color highlightColour;
  /**
   * Default fill for new ranges; getAdjacentRangeColour switches to altRangeColour when a touching
   * range already uses this colour.
   */
  private Color rangeColour    = new Color(255,255,0);
  private Color altRangeColour = new Color(0,255,0);
  private JPanel feedBackPanel = new JPanel();


  /**
   * clear must run before jbInit, because jbInit adds currentYear to the layout. The component
   * starts disabled because enabled is false.
   */
  public VCalendarBase() {
    try {
      clear();
      jbInit();
      edit.setVisible(false);
      setEnabled(enabled);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }




  /**
   * Resets to an empty state showing today's year and month, with no stored ranges and no
   * half-made selection.
   */
  public void clear() {
    // Destroy any previous year calendars held
    // i.e. so that all listeners etc are disposed of.
    if (years != null) {
      // Each cached year is destroyed so its listeners are released before the table is replaced.
      Enumeration yearElements = years.elements();
      while(yearElements.hasMoreElements()) {
        YearCalendar temp = (YearCalendar)yearElements.nextElement();
        if (temp != null) {
          temp.destroy();
          temp = null;
        }
      }
    }

    // Fresh containers drop all ranges; sortedRanges is nulled so lookups see nothing until the
    // next sort.
    years = new Hashtable(5);
    ranges = new ArrayList(12);
    dateRangeYear = new DateRangeYear();
    sortedRanges = null;
    startDateSelected = false;

    // Create current year
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);

    // On the first call, from the constructor, currentYear is still null, so any exception from
    // remove is ignored.
    try{
      remove(currentYear);
    }catch(Exception noYear){}

    // Built with the style fields as they stand; on the first call these are still null.
    currentYear = createYear(year);
    years.put( new Integer(year), currentYear);
    // Set current month
    try {
      currentYear.setCurrentMonth(cal.get(Calendar.MONTH));
    }
    catch(CalendarException e) {
      System.out.println("****Error current system month is invalid");
    }
    // Called after the new year is in years, so the default highlight reaches it through the
    // setter's loop.
    setHighlightColour( new Color(255,128,128));
    add(currentYear, BorderLayout.CENTER);
    rendar();
  }

  /**
   * Revalidate then repaint so the layout change from swapping the centre calendar shows on
   * screen.
   */
  public void rendar()
  {

    currentYear.revalidate();
    currentYear.repaint();

  }


  public void setEnablingFields(String control) {
    enablingFields = control;
  }

  public String getEnablingFields() {
    return enablingFields;
  }

  public IEmptyTextListener getEnablingEmptyTextListener() {
    throw new UnsupportedOperationException("*****Method getEnablingEmptyTextListener() not yet implemented.");
  }

  public void setPanel(IVPanel panel) {
    parentPanel = panel;
  }

  public void setEnablingFieldGroup(IEnablingFieldGroup fieldGroup) {
    this.fieldGroup = fieldGroup;
  }

  public IEnablingFieldGroup getEnablingFieldGroup() {
    return this.fieldGroup;
  }

  public void setAllEnablingFieldsRequired(boolean isRequired) {
    allEnablingFields = isRequired;
  }

  public boolean getAllEnablingFieldsRequired() {
    return allEnablingFields;
  }

  public void removeListeners() {
    System.out.println("Listeners are to be deleted");
  }

  public void textStateChanged(boolean isEmpty) {
    throw new UnsupportedOperationException("Method textStateChanged() not yet implemented.");
  }

  public void setMandatory(boolean isMandatory) {
    mandatoryFlag = isMandatory;
  }

  public boolean isMandatory() {
    return mandatoryFlag;
  }

  public void setMandatoryList(IMandatoryList list) {
    mandatoryList = list;
  }

  public IMandatoryList getMandatoryList() {
    return mandatoryList;
  }

  public boolean isMandatoryValid() {
    return true;
  }

  public void requestMandatoryFocus() {
  }

  public void setMandatoryBorderColour(Color colour) {
    mandatoryBorderColour = colour;
  }

  public Color getMandatoryBorderColour() {
    return mandatoryBorderColour;
  }

  public void setDisabledMandatoryBorderColour(Color colour) {
    disabledMandatoryColour = colour;
  }

  public Color getDisabledMandatoryBorderColour() {
    return disabledMandatoryColour;
  }

  public void setReadable(boolean isReadable) {
    readable = isReadable;
  }

  /**
   * Determine if the component should be readable
   */
  public boolean isReadable() {
    return readable;
  }

  /**
   * Set whether the component's value is writable
   */
  public void setWritable(boolean isWritable) {
    writable = isWritable;
  }

  /**
   * Determine if the component's value should be made writable
   */
  public boolean isWritable() {
    return writable;
  }




  /**
   * Start of a pending selection, kept beside dateRangeYear; the else branch of dateSelected uses
   * startYear, startMonth and startDay to clear or restore the first click's cell.
   */
  protected boolean startDateSelected = false;
  protected int     startYear         = 0;
  protected int     startMonth        = 0;
  protected int     startDay          = 0;



  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#dateSelected(int, int, int, int)
   */
  public void dateSelected(int year, int month, int day, int mouseButtonClicked) {
    // Listeners are told of every click before any state changes, even when the field is not
    // writable. They receive month, day and button, but not the year.
    if (listeners != null) {
      for(int i = 0;i<listeners.size();i++)
      {
        ((VCalendarListener)listeners.get(i)).dateSelected(month,day,mouseButtonClicked);
      }
    }



    // A read-only field reports clicks to listeners but never starts or completes a selection.
    if (isWritable()) {
      try {
        if (!startDateSelected) {
          // The button value is compared with the BUTTON1_MASK modifier constant, so callers must
          // pass mask values. A first click with any other button leaves the selection unstarted.
          if(mouseButtonClicked == MouseEvent.BUTTON1_MASK)
          {
            currentYear.setSelectedDate(month,day);
            dateRangeYear.setStartYear(year);
            dateRangeYear.setStartMonth(month);
            dateRangeYear.setStartDate(day);
            startDateSelected = true;
            startYear = year;
            startMonth = month;
            startDay   = day;
          }

        } else {

           // Checks whether each end of the selection lies inside a stored range. Before any sort,
           // sortedRanges is null and both lookups yield null.
           DateRangeYear existingRange1 = findDateRange(dateRangeYear.getStartYear(),dateRangeYear.getStartMonth(),dateRangeYear.getStartDate());
           DateRangeYear existingRange2 = findDateRange(year,month,day);

           boolean click1InExistingRange = existingRange1 != null;
           boolean click2InExistingRange = existingRange2 != null;

          dateRangeYear.setEndYear(year);
          dateRangeYear.setEndMonth(month);
          dateRangeYear.setEndDate(day);

          dateRangeYear.getEndYear();

          // Scans ranges against the completed selection; see overLapCheck for which cases count.
          boolean overLappingRange = overLapCheck(dateRangeYear);
          // A new range is added only for a second left click when neither end is inside a stored
          // range and nothing overlaps.
          if(mouseButtonClicked == MouseEvent.BUTTON1_MASK && ((!click1InExistingRange) && !click2InExistingRange) && !overLappingRange)
          {
            addRange(dateRangeYear);
          }else if(MouseEvent.BUTTON3_MASK == mouseButtonClicked && click1InExistingRange && click2InExistingRange){
            removeRange(dateRangeYear);
            currentYear.clearSelectedDate(month,day);

          }else{
            // Otherwise, in the same year, the start cell is either repainted with its enclosing
            // range's colours or cleared. Clicks that cross years leave the cell as it is.
            if(year == startYear)
            {
              if(click1InExistingRange)  //Only dealing with the empty field case for now.
                                         //If there is a range the selected field is colored.
              {
                  currentYear.addRange(new DateRangeMonth(existingRange1.getStartMonth(),existingRange1.getStartDate(),existingRange1.getEndMonth(),existingRange1.getEndDate(),rangeColour,altRangeColour));
              }else{
                currentYear.clearSelectedDate(startMonth,startDay);
              }
            }
          }
          // Re-sorted after every completed second click, so findDateRange sees additions and
          // removals.
          sortedRanges = ranges.toArray();
          java.util.Arrays.sort(sortedRanges,dateRangeYear);
          // A new object is needed because the old one may now be stored in ranges. Reusing it
          // would change a stored range.
          dateRangeYear = new DateRangeYear();
          startDateSelected = false;
        }

      } catch (CalendarException ye) {
        System.out.println("VCalendarBase.dateSelected ye=" + ye);
      }
    }



  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#rangeAdded(com.cytelin.ui.calendar.DateRangeMonth)
   */
  public void rangeAdded(DateRangeMonth range) {
    throw new UnsupportedOperationException("Method rangeAdded() not yet implemented.");
  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#rangeRemoved(com.cytelin.ui.calendar.DateRangeMonth)
   */
  public void rangeRemoved(DateRangeMonth range) {
    throw new UnsupportedOperationException("Method rangeRemoved() not yet implemented.");
  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#monthChangeRequest(int)
   */
  public void monthChangeRequest(int delta) {
    // Works out the target year and month from the change delta, switches the displayed calendar,
    // then tells listeners.
    int year = currentYear.getYear();
    int currentMonth = 0;

    // Going back past January wraps into the previous year: month 0 with delta -1 gives -1, so
    // year - 1 and month 11 + (-1) + 1 = 11.
    if (delta < 0) {
      currentMonth = currentYear.getCurrentMonth() + delta;
      if (currentMonth < 0) {
        year--;
        currentMonth = 11 + currentMonth + 1;
      }
    }else{
      currentMonth = currentYear.getCurrentMonth() + delta;
      // Going forward only changes year when the DECEMBER bit is set. With month 11 and delta 1:
      // 12, year + 1, then 11 - 12 - 1 = -2 < -1, so month 0 of the next year. With month 9 and
      // delta 1: 10, then 11 - 10 - 1 = 0, so year is put back and month 11 is shown.
      if((yearEndStart & DECEMBER) ==  DECEMBER) {
        year++;
        currentMonth = 11 - currentMonth - 1;
        if(currentMonth < -1)
        {
          currentMonth = 0;
        }else{
          year--;
          currentMonth = 11;
        }
      }
    }

    Integer newYear = new Integer(year);

    if (!years.containsKey(newYear)) {
      years.put(newYear, createYear(year));
    }

    try {
      // Flags are cleared before the new calendar is shown, so they reflect only what is displayed
      // after this change.
      yearEndStart = 0;
      remove(currentYear);
      currentYear = (YearCalendar)years.get(newYear);
      currentYear.setCurrentMonth(currentMonth);
      add(currentYear,BorderLayout.CENTER);
      rendar();
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    // Listeners get edited after a month change, as after addRange.
    if (listeners != null) {
      for(int i = 0;i<listeners.size();i++) {
          ((VCalendarListener)listeners.get(i)).edited();
      }
    }

  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#currentMonthUpDated()
   */
  public void currentMonthUpDated() {
  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#monthsDisplayed(int)
   */
  public void monthsDisplayed(int calendars) {
  }


  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#displayingDecember()
   */
  public void displayingDecember() {
    // Sets only the December bit; monthChangeRequest clears it after the next change.
    yearEndStart |= DECEMBER;  /* Turn Dec on */
  }

  /* (non-Javadoc)
   * @see com.cytelin.ui.calendar.YearCalendarListener#displayingJanuary()
   */
  public void displayingJanuary() {
    yearEndStart |= JANUARY;  /* Turn Jan on */
  }

  public void setEditEnable(boolean newState){
      edit.setEnabled(newState);
  }

  /**
   * Returns an <code>IEmptyTextListener</code> that has exclusive
   * control over the value of the validatable component.
   **/
  public IEmptyTextListener getExclusiveEmptyTextListener() {
    throw new UnsupportedOperationException("Method getExclusiveEmptyTextListener() not yet implemented.");
  }

  public void addEmptyTextListener(IEmptyTextListener listener) {
    throw new UnsupportedOperationException("Method addEmptyTextListener() not yet implemented.");
  }

  public void removeEmptyTextListener(IEmptyTextListener listener) {
    throw new UnsupportedOperationException("Method removeEmptyTextListener() not yet implemented.");
  }

  /**
   * Empty means no stored ranges; a null list counts as empty too.
   */
  public boolean isEmpty() {
    boolean empty = false;
    if (ranges == null) {
      empty = true;
    } else {
      empty = (ranges.size() == 0);
    }

    return empty;
  }

  public void setValidatorName(String name) {
    validator = name;
  }

  public String getValidatorName() {
    return validator;
  }

  public void setAddValidatorName(String name) {
    addValidatorName = name;
  }

  public String getAddValidatorName() {
    return addValidatorName;
  }

  public boolean remoteValidate() {
    throw new UnsupportedOperationException("Method remoteValidate() not yet implemented.");
  }

  public void setUseAddValidator(boolean flag) {
    addValidator = flag;
  }

  public void setValue(Object value) {
  }

  public Object getValue() {
    return null;
  }


  /**
   * Returns the ranges as an array of <code>DateRangeYear</code>.
   */
  public Object[] getDateRanges() {

      // toArray gives a new array each call. It is sorted with its own first element as
      // comparator, as DateRangeYear is used as a Comparator elsewhere; an empty array is returned
      // unsorted.
      Object[] range = ranges.toArray();
      if(range != null && range.length > 0) {
        Arrays.sort(range,(Comparator)range[0]);
      }
      return range;
  }



  /**
   * Checks the validator for the field.
   */
  protected boolean checkValidator() {
    // setUseAddValidator chooses which configured name is used. With no name set, the field always
    // passes.
    String curValidatorName = addValidator ? addValidatorName : this.validator;

    if (curValidatorName != null) {
      try {
        // The parent is cast to VPanel. A component with no parent passes validation, since no
        // context is available.
        VPanel panel = (VPanel)this.getParent();
        if (panel == null) {
          return true;
        }
        IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(panel.getContext());
        IValidator validator = (IValidator)serviceManager.getServiceObject(curValidatorName);
        // A name that the service manager cannot resolve fails validation instead of passing.
        if (validator == null) {
          return false;
        }
        boolean result = validator.validate(panel,getValue(), this.getName());
        return result;
      }
      catch(VException ve) {
        ve.printStackTrace();
        return false;
      }
    }
    else {
      return true;
    }
  }



  /**
   * Each new year gets this panel as its listener and the current style fields, so style setters
   * called earlier still apply to years built later.
   */
  private YearCalendar createYear(int year) {
    YearCalendar yc = new YearCalendar(year);
    yc.setEnabled(true);
    yc.addYearCalendarListener(this);
    yc.setDayBackground(dayBackgroundColour);
    yc.setCalendarBackground(backgroundColour);
    yc.setDateFont(dateFont);
    yc.setMonthFont(monthFont);
    yc.setDayFont(dayFont);
    yc.setHighLightColour(highlightColour);
    return yc;
  }

  /**
   * Initialise the component
   */
  private void jbInit() throws Exception {

    // Buttons sit in a GridBag row at the bottom, padded 35 pixels wide. The calendar goes in the
    // centre and an empty feedback panel at the top.
    this.setLayout(mainLayout);

    buttonPanel.setLayout(buttonLayout);
    previousButton.setText("previous");
    previousButton.addActionListener(this);
    next.setText("next");
    next.addActionListener(this);
    edit.setEnabled(false);
    edit.setText("edit");
    edit.addActionListener(this);

    buttonPanel.add( previousButton, new GridBagConstraints(0, 0, 1, 1, 0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 35, 0));
    buttonPanel.add( next, new GridBagConstraints(1, 0, 1, 1, 0, 0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 35, 0));
    buttonPanel.add( edit, new GridBagConstraints(2, 0, 1, 1, 0, 0,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 35, 0));

    add(buttonPanel,BorderLayout.SOUTH);
    // Relies on clear having set currentYear already.
    add(currentYear,BorderLayout.CENTER);
    add(feedBackPanel,BorderLayout.NORTH);


  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {

    // Only previous and next change the year. The edit button reaches this method but changes
    // nothing here.
    int year = currentYear.getYear();
    boolean changeCal = false;

    if(previousButton.equals(e.getSource())) {
      year--;
      changeCal = true;
    }else if(next.equals(e.getSource())) {
      year++;
      changeCal = true;
    }

    if (changeCal) {
      Integer newYear = new Integer(year);

      if (!years.containsKey(newYear)) {
        years.put(newYear, createYear(year));
      }
      YearCalendar yc = (YearCalendar)years.get(newYear);


      remove(currentYear);
      try {
        // The same month stays shown when paging a year, so March 2024 becomes March 2025 after
        // next.
        yc.setCurrentMonth(currentYear.getCurrentMonth());
      }
      catch(CalendarException ce)
      {
        ce.printStackTrace();
      }



      currentYear = yc;
      add(currentYear,BorderLayout.CENTER);
      rendar();

    }

  }

  /**
   * Sets the backgroundColour.
   * @param backgroundColour The backgroundColour to set
   */
  public void setBackgroundColour(Color backgroundColour) {
    // Every cached year is updated now; the field keeps the value for years that createYear builds
    // later.
    this.backgroundColour = backgroundColour;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setCalendarBackground(backgroundColour);
    }
  }
  /**
   * Returns the backgroundColour.
   * @return Color
   */
  public Color getBackgroundColour() {
    return backgroundColour;
  }


  /**
   * Set the background colour of the banner that holds the month name.
   * @param monthBannerBackgroundColour
   */
  public void setMonthBannerBackgroundColour(Color monthBannerBackgroundColour) {
    this.monthBannerBackgroundColour = monthBannerBackgroundColour;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setMonthBannerBackground(monthBannerBackgroundColour);
    }
  }
  /**
   * Returns the monthBannerBackgroundColour.
   * @return Color
   */
  public Color getMonthBannerBackgroundColour() {
    return monthBannerBackgroundColour;
  }


  /**
   * Sets the dayBackgroundColour.
   * @param dayBackgroundColour The dayBackgroundColour to set
   */
  public void setDayBackgroundColour(Color dayBackgroundColour) {
    // Cached years are updated before the field is stored; the order makes no difference, since
    // neither step reads the other.
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setDayBackground(dayBackgroundColour);
    }
    this.dayBackgroundColour = dayBackgroundColour;
  }
  /**
   * Returns the dayBackgroundColour.
   * @return Color
   */
  public Color getDayBackgroundColour() {
    return dayBackgroundColour;
  }

  /**
   * Sets the monthFont.
   * @param monthFont The monthFont to set
   */
  public void setMonthFont(Font monthFont) {
    this.monthFont = monthFont;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setMonthFont(monthFont);
    }
  }
  /**
   * Returns the monthFont.
   * @return Font
   */
  public Font getMonthFont() {
    return monthFont;
  }

  /**
   * Sets the dayFont.
   * @param dayFont The dayFont to set
   */
  public void setDayFont(Font dayFont) {
    this.dayFont = dayFont;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setDayFont(dayFont);
    }
  }
  /**
   * Returns the dayFont.
   * @return Font
   */
  public Font getDayFont() {
    return dayFont;
  }

  /**
   * Sets the dateFont.
   * @param dateFont The dateFont to set
   */
  public void setDateFont(Font dateFont) {
    this.dateFont = dateFont;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setDateFont(dateFont);
    }
  }
  /**
   * Returns the dateFont.
   * @return Font
   */
  public Font getDateFont() {
    return dateFont;
  }

  /**
   * Sets the highlightColour.
   * @param highlightColour The highlightColour to set
   */
  public void setHighlightColour(Color highlightColour) {
    this.highlightColour = highlightColour;
    Enumeration e = years.elements();
    while(e.hasMoreElements())
    {
      ((YearCalendar)e.nextElement()).setHighLightColour(highlightColour);
    }
  }
  /**
   * Returns the highlightColour.
   * @return Color
   */
  public Color getHighlightColour() {
    return highlightColour;
  }


  /**
   * Sets the rangeColour.
   * @param rangeColour The rangeColour to set
   */
  public void setRangeColour(Color rangeColour) {
    // Not pushed to existing years; it only affects colours chosen for ranges added later.
    this.rangeColour = rangeColour;
  }
  /**
   * Returns the rangeColour.
   * @return Color
   */
  public Color getRangeColour() {
    return rangeColour;
  }
  /**
   * Sets the altRangeColour.
   * @param altRangeColour The altRangeColour to set
   */
  public void setAltRangeColour(Color altRangeColour) {
    this.altRangeColour = altRangeColour;
  }
  /**
   * Returns the altRangeColour.
   * @return Color
   */
  public Color getAltRangeColour() {
    return altRangeColour;
  }

  @Override
  public void setEnabled(boolean newState){
    // Kept separately so getEnabled reports the last value passed here.
    enabled = newState;
    super.setEnabled(newState);
    if (newState){
        // The edit button's label follows the state, Apply when enabled and Edit when disabled,
        // although the constructor hides the button.
        edit.setText("Apply");
    }else{
        edit.setText("Edit");
    }

    previousButton.setEnabled(newState);
    next.setEnabled(newState);
    // Paging buttons and the shown year follow the state. Other cached years get it when they are
    // shown only if this is called again.
    currentYear.setEnabled(newState);
  }

  public boolean getEnabled(){
      return enabled;
  }


  /**
   * Linear scan for the first stored range containing the given day. The day is keyed as
   * year*10000 + month*100 + day, for example 2024, 2, 15 gives 20240215, and compared directly
   * with the range's optimised start and end. Any exception, including a null sortedRanges, yields
   * null.
   */
  private DateRangeYear findDateRange(int year, int month,int day){

      DateRangeYear range = null;
      int checkStart,checkEnd;
      checkStart = checkEnd = 0;
      int date = year*10000+(month*100)+day;

      try {
        for(int  x = 0; x < sortedRanges.length;x++)
        {
          checkStart = ((DateRangeYear)sortedRanges[x]).getOptimisedStartDate();
          checkEnd   = ((DateRangeYear)sortedRanges[x]).getOptimisedEndDate();

          if(checkStart <= date && date <= checkEnd){
              range = (DateRangeYear)sortedRanges[x];
              break;
          }
        }
      } catch(Exception e ){

      }
      return range;
  }

  /**
   * Returns the stored ranges holding the start and the end of range, in that order, or null when
   * neither is found. Both entries are the same object when one stored range contains both ends.
   */
  private DateRangeYear[] findDateRange(DateRangeYear range) {
    ArrayList ranges = new ArrayList(5);
    DateRangeYear[] result = null;
    DateRangeYear dateRange = null;

    try {
        dateRange = findDateRange(range.getStartYear(),range.getStartMonth(),range.getStartDate());
        if(dateRange != null) {
          ranges.add(dateRange);
        }
        dateRange = findDateRange(range.getEndYear(), range.getEndMonth(), range.getEndDate());
        if(dateRange != null) {
          ranges.add(dateRange);
        }
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    if (!ranges.isEmpty()) {
        result = new DateRangeYear[ranges.size()];
        for(int x = 0;x<ranges.size();x++) {
          result[x] = (DateRangeYear)ranges.get(x);
        }
    }
    return result;
  }
  /**
   * Draws range into every year it spans, creating missing years, then records it and tells
   * listeners.
   */
  public void addRange( DateRangeYear range) {

   int sMonth = 0;
   int sDay   = 0;
   int eMonth = 0;
   int eDay   = 0;


    try {
      for(int y = range.getStartYear();y <= range.getEndYear();y++) {

        Integer newYear = new Integer(y);
        if (!years.containsKey(newYear)) {
          years.put(newYear, createYear(y));
        }
        YearCalendar yc = (YearCalendar)years.get(newYear);
        DateRangeMonth dm = null;
        // Splits by year. For 2023 month 10 day 5 to 2025 month 1 day 3: 2023 gets (10,5)-(11,30),
        // 2024 gets (0,0)-(11,30) and 2025 gets (0,0)-(1,3).
        if(range.getStartYear() == range.getEndYear())
        {
          sMonth = range.getStartMonth();
          sDay   = range.getStartDate();
          eMonth = range.getEndMonth();
          eDay   = range.getEndDate();
       }else if(range.getStartYear() == y){
          sMonth = range.getStartMonth();
          sDay   = range.getStartDate();
          eMonth = 11;
          eDay   = 30;
        }else if(range.getEndYear() == y){
          sMonth = 0;
          sDay   = 0;
          eMonth = range.getEndMonth();
          eDay   = range.getEndDate();
        }else{
          sMonth = 0;
          sDay   = 0;
          eMonth = 11;
          eDay   = 30;
        }
        // The colour is worked out again for each year piece, from neighbours touching the whole
        // range.
        dm = new DateRangeMonth(sMonth,sDay,eMonth,eDay,getAdjacentRangeColour(range),altRangeColour);
        // range keeps the colours of the last piece built; getAdjacentRangeColour reads its
        // highlight later.
        range.setAltHighLight(dm.getAltHighLigh());
        range.setHighLight(dm.getHighLight());


        // Checked because the loop visits the same range once per year; it must appear in ranges
        // only once.
        if(!ranges.contains(range)){
          ranges.add(range);
        }
        yc.addRange(dm);

      }
    } catch(CalendarException cale) {
      cale.printStackTrace();
    }

    /* Broad cast Edit event to listeners */
    if (listeners != null) {
      for(int i = 0;i<listeners.size();i++) {
          ((VCalendarListener)listeners.get(i)).edited();
      }
    }
  }

  /**
   * Erases range from each year it spans. It then drops the stored ranges holding its ends and
   * re-adds any parts of them lying outside range.
   */
  public void removeRange(DateRangeYear range) {

   int sYear  = 0;
   int sMonth = 0;
   int sDay   = 0;
   int eYear  = 0;
   int eMonth = 0;
   int eDay   = 0;



    try {
      for(int y = range.getStartYear();y <= range.getEndYear();y++) {

        Integer newYear = new Integer(y);
        if (!years.containsKey(newYear)) {
          years.put(newYear, createYear(y));
        }
        YearCalendar yc = (YearCalendar)years.get(newYear);
        DateRangeMonth dm = null;

        if(range.getStartYear() == range.getEndYear())
        {
          sMonth = range.getStartMonth();
          sDay   = range.getStartDate();
          eMonth = range.getEndMonth();
          eDay   = range.getEndDate();
       }else if(range.getStartYear() == y){
          sMonth = range.getStartMonth();
          sDay   = range.getStartDate();
          eMonth = 11;
          eDay   = 30;
        }else if(range.getEndYear() == y){
          sMonth = 0;
          sDay   = 0;
          eMonth = range.getEndMonth();
          eDay   = range.getEndDate();
        }else{
          sMonth = 0;
          sDay   = 0;
          eMonth = 11;
          eDay   = 30;
        }
        dm = new DateRangeMonth(sMonth,sDay,eMonth,eDay,getAdjacentRangeColour(range),altRangeColour);
        yc.removeRange(dm);

      }
      // From dateSelected both ends are inside stored ranges, so this holds one or two entries,
      // and all of them are removed from ranges.
      DateRangeYear[] altRanges = findDateRange(range);

      for(int i = 0;i<altRanges.length;i++)
      {
        ranges.remove(altRanges[i]);
      }


      // When the clicked span is not itself a stored range, the leftover pieces of the stored
      // ranges are rebuilt.
      if (!range.equals(altRanges[0])) {
        sDay = range.getStartDate();
        sMonth = range.getStartMonth();
        sYear = range.getStartYear();
        eDay = range.getEndDate();
        eMonth = range.getEndMonth();
        eYear = range.getEndYear();

        // Days and months wrap here with months 0 to 11 and days 0 to 30. A start at year 2024,
        // month 0, day 0 moves back to 2023, month 11, day 30. An end at day 30 moves forward to
        // day 0 of the next month.
        if (--sDay == -1) {
          sDay = 30;
          sMonth--;
        }

        if (sMonth == -1) {
          sMonth = 11;
          sYear--;
        }

        if (++eDay > 30) {
          eDay = 0;
          eMonth++;
        }

        if (eMonth > 11) {
          eMonth = 0;
          eYear++;
        }

        int lastRange = altRanges.length - 1;
        // If the clicked start equals the first stored range's start, nothing before it survives;
        // likewise for the end.
        boolean removeFromStart = startEqual(range, altRanges[0]);
        boolean removeFromEnd = endEqual(range, altRanges[lastRange]);


        /* Try to repair their selection */

        if (!removeFromStart) {
          // Keeps the part of the first stored range before the clicked start. Each addRange call
          // also notifies listeners.
          addRange(new DateRangeYear(altRanges[0].getStartYear(), altRanges[0].getStartMonth(), altRanges[0].getStartDate(), sYear, sMonth, sDay, highlightColour, highlightColour));
        }

        if (!removeFromEnd) {
          // Keeps the part of the last stored range after the clicked end.
          addRange(new DateRangeYear(eYear, eMonth, eDay, altRanges[lastRange].getEndYear(), altRanges[lastRange].getEndMonth(), altRanges[lastRange].getEndDate(), highlightColour, highlightColour));
        }
      }
    } catch(CalendarException cale) {
   }
  }


  /**
   * Compares only year, month and day of the two starts; endEqual does the same for the ends.
   */
  protected boolean startEqual(DateRangeYear range1, DateRangeYear range2) throws CalendarException {
    return (range1.getStartYear() == range2.getStartYear() &&
            range1.getStartMonth() == range2.getStartMonth() &&
            range1.getStartDate() == range2.getStartDate());
  }

  protected boolean endEqual(DateRangeYear range1, DateRangeYear range2) throws CalendarException {
    return (range1.getEndYear() == range2.getEndYear() &&
            range1.getEndMonth() == range2.getEndMonth() &&
            range1.getEndDate() == range2.getEndDate());
  }


  /**
   * Adds a <code>VCalendarListener</code>.
   * @param listener a <code>VCalendarListener</code> instance
   */
  public void addVCalendarListener(VCalendarListener listener) {
    // Created on first registration; duplicates are not checked, so one listener added twice hears
    // every event twice.
    if (listeners == null) {
      listeners = new Vector(1);
    }
    listeners.add(listener);
  }

  /**
   * Picks rangeColour unless a stored range that touches newDateRange on either side already uses
   * it; then altRangeColour is used. This keeps neighbouring ranges apart.
   */
  private Color getAdjacentRangeColour(DateRangeYear newDateRange) {
    boolean adjacentFound = false;
    Color colour = getRangeColour();
    Calendar cal = Calendar.getInstance();
    System.out.println("***newRange:" + newDateRange);

    try{
      cal.set(Calendar.YEAR,newDateRange.getStartYear());
      cal.set(Calendar.MONTH,newDateRange.getStartMonth());
      cal.set(Calendar.DAY_OF_MONTH,newDateRange.getStartDate());
      System.out.println("****lowerBound before roll:" + cal.getTime());
      // roll changes only the day-of-month field, so day 1 rolled by -1 becomes the last day of
      // the same month, not the previous month.
      cal.roll(Calendar.DAY_OF_MONTH,-1);
      System.out.println("****lowerBound after roll:" + cal.getTime());
      // One Calendar is reused, so every date here keeps the same time of day, and equal dates
      // from compareTo mean the same day.
      Date lowerLimit = cal.getTime();

      cal.set(Calendar.YEAR,newDateRange.getEndYear());
      cal.set(Calendar.MONTH,newDateRange.getEndMonth());
      cal.set(Calendar.DAY_OF_MONTH,newDateRange.getEndDate());
      System.out.println("****upperBound before roll:" + cal.getTime());
      cal.roll(Calendar.DAY_OF_MONTH,1);
      System.out.println("****upperBound after roll:" + cal.getTime());
      Date upperLimit = cal.getTime();

      DateRangeYear range;
      Date rangeStart;
      Date rangeEnd;

      // This also refreshes the shared sortedRanges snapshot as a side effect, before the new
      // range is added.
      sortedRanges = ranges.toArray();
      Arrays.sort(sortedRanges, newDateRange);
      if(sortedRanges != null)
      {
        for(int x = 0;x<sortedRanges.length;x++)
        {
          range = (DateRangeYear)sortedRanges[x];
          cal.set(Calendar.YEAR,range.getStartYear());
          cal.set(Calendar.MONTH,range.getStartMonth());
          cal.set(Calendar.DAY_OF_MONTH,range.getStartDate());
          rangeStart = cal.getTime();

          cal.set(Calendar.YEAR,range.getEndYear());
          cal.set(Calendar.MONTH,range.getEndMonth());
          cal.set(Calendar.DAY_OF_MONTH,range.getEndDate());
          rangeEnd = cal.getTime();

          System.out.println("****rangeStart:" + rangeStart + " upperLimit:" + upperLimit);

          // A stored range starting the day after newDateRange, or ending the day before it,
          // counts as adjacent. If it uses the current candidate colour, the other colour is
          // taken.
          if(rangeStart.compareTo(upperLimit) == 0)
          {
            if(range.getHighLight().equals(colour))
            {
              colour = getAltRangeColour();
            }
          }else if(rangeEnd.compareTo(lowerLimit) == 0){
            if(range.getHighLight().equals(colour))
            {
              colour = getAltRangeColour();
            }
          }

        }
      }
    } catch (CalendarException ce){
      System.out.println("**Its bad:");
      ce.printStackTrace();
    }

    return colour;
  }


  /**
   * True when any stored range lies fully inside the new span, or its end falls within the span.
   * For a new span 20240110 to 20240120, a stored 20240105 to 20240112 matches; a stored 20240115
   * to 20240125 does not match either test.
   */
  private boolean overLapCheck(DateRangeYear newRange){
    boolean result = false;
    int start = newRange.getOptimisedStartDate();
    int end   = newRange.getOptimisedEndDate();
    DateRangeYear test;

    Iterator i = ranges.iterator();

    while(i.hasNext()){
      test = (DateRangeYear)i.next();
      if((test.getOptimisedStartDate() >= start && test.getOptimisedEndDate() <= end) || (test.getOptimisedEndDate() >= start && test.getOptimisedEndDate() <= end))
      {
        System.out.println("***Range:" + newRange + " Over laps with range:" + test);
        result = true;
      }
    }
    return result;

  }
}
