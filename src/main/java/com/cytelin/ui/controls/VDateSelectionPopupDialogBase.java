package com.cytelin.ui.controls;

import com.cytelin.ui.iface.IContextProvider;
import com.cytelin.ui.iface.IVButton;
import com.cytelin.ui.iface.IVDateSelectionPopupDialog;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.ui.layout.VCellLayout;
import com.cytelin.ui.util.VFocusRequester;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicArrowButton;

import uk.co.datafit.system.factory2.FormatManagerFactory;
import uk.co.datafit.system.factory2.LanguageManagerFactory;
import uk.co.datafit.system.iface2.IFormatManager;
import uk.co.datafit.system.iface2.IInstanceComponent;
import uk.co.datafit.system.iface2.ILanguageManager;
import uk.co.datafit.util.LocalDate;
import uk.co.datafit.util.config.Bitmap;

/**
 * A pop-up calendar relating to a date text field
 */
public class VDateSelectionPopupDialogBase extends JDialog implements IVDateSelectionPopupDialog,
    ActionListener, WindowListener, IContextProvider {
    /**
     * Glass pane for tracking mouse movements
     */
    private class GlassPane extends JComponent {
        private MouseMotionListener mouseMotionMonitor = new MouseMotionMonitor();
        private MouseListener mouseMonitor = new MouseMonitor();

        public GlassPane() {
            Insets ins = getInsets();
            setSize(ins.left + ins.right + 430, ins.top + ins.bottom + 270);
            addMouseMotionListener(mouseMotionMonitor);
            addMouseListener(mouseMonitor);
        }

        public void removeNotify() {
            removeMouseMotionListener(mouseMotionMonitor);
            removeMouseListener(mouseMonitor);
            super.removeNotify();
        }

        /**
         * Runs on every press and drag over the date grid. It moves the highlight to the day under
         * the pointer, and only a release commits the date.
         */
        private void pointerMoved(MouseEvent e) {
            // The labels don't get the mouse events, so move ourselves out of the way
            // and figure out which label is at this location
            setVisible(false);

            Point p = e.getPoint();
            Component c = pnlContent.getComponentAt(p);

            if (c instanceof DateLabel) {
                DateLabel label = (DateLabel) c;

                // Only day labels carry the name "Selectable". Day-of-week headers and leading
                // blanks are not, so the pointer cannot select them.
                if (label.getName() != null && label.getName().equals("Selectable")) {
                    changeSelection(label);
                }
            }

            // The pane is shown again so that the next press and drag events keep arriving here.
            setVisible(true);
        }

        /**
         * Tracks mouse movements
         */
        private class MouseMotionMonitor extends MouseMotionAdapter {
            public void mouseDragged(MouseEvent e) {
                pointerMoved(e);
            }
        }

        /**
         * Tracks mouse movement
         */
        private class MouseMonitor extends MouseAdapter {
            /**
             * Called when a mouse button has been released on a component. Takes the selected
             * date and closes the dialog.
             * 
             * @param e The mouse event that occurred.
             */
            public void mouseReleased(MouseEvent e) {
                // Takes the day from the highlighted label, not from calendar. A release closes
                // the dialog with the last day the pointer highlighted.
                localDate =
                    new LocalDate(getSelectedCalendar().get(Calendar.YEAR) - 1900, getSelectedCalendar()
                        .get(Calendar.MONTH), getSelectedCalendar().get(Calendar.DAY_OF_MONTH));

                dispose();
            }

            /**
             * Notification that a mouse button was pressed.
             * 
             * @param e The event that occurred
             */
            public void mousePressed(MouseEvent e) {
                pointerMoved(e);
            }
        }
    }

    /**
     * Label for individual date boxes on the calendar.
     */
    private class DateLabel extends JLabel implements FocusListener {
        private boolean today = false;

        public DateLabel() {
            addFocusListener(this);
            setRequestFocusEnabled(true);
        }

        public DateLabel(String s) {
            super(s);
            addFocusListener(this);
            setRequestFocusEnabled(true);
        }

        public void removeNotify() {
            removeFocusListener(this);
            super.removeNotify();
        }

        public void setToday(boolean t) {
            today = t;
        }

        /**
         * Indicate if the label can get the focus
         */
        @Override
        public boolean isFocusTraversable() {
            // Only the highlighted day can take focus. Focus traversal therefore stops at one day
            // rather than walking every label.
            return this == selectedLabel;
        }

        /**
         * Paint the label based on the current state of the component. If we currently have the
         * focus then we want to paint a marquee around ourselves to indicate we have focus. Today's
         * date gets an extra frame.
         * 
         * @param g The graphics context to use for the render
         */
        public void paintComponent(Graphics g) {
            super.paintComponent(g);

            if (hasFocus()) {
                g.setColor(UIManager.getColor("Button.focus"));

                Rectangle bounds = getBounds();

                // The focus box sits 2 pixels inside the edge. Today's frame sits 4 pixels in, so
                // both show when the same label has focus and is today.
                g.drawRect(2, 2, bounds.width - 5, bounds.height - 5);
            }

            if (today) {
                g.setColor(SystemColor.activeCaption);
                Rectangle bounds = getBounds();

                g.drawRect(4, 4, bounds.width - 9, bounds.height - 9);
            }
        }

        public void focusGained(FocusEvent e) {
            repaint();
        }

        public void focusLost(FocusEvent e) {
            repaint();
        }
    }

    private JPanel pnlHeader;
    private JPanel pnlFooter;
    private JPanel pnlMain;
    private JPanel pnlContent;
    private GlassPane glassPane;
    private DateLabel dateLabel;
    private DateLabel selectedLabel;

    private BasicArrowButton btnLeft;
    private BasicArrowButton btnRight;
    private IVButton btnNone;
    private IVButton btnToday;
    private IVButton btnCancel;

    private int todayYear;
    private int todayMonth;
    private int todayDay;

    private IFormatManager formatManager = null;
    private ILanguageManager languageManager = null;
    private LocalDate localDate;
    private LocalDate dialogStartDate = null;
    private GregorianCalendar calendar;
    private boolean displayingMonthPopup;

    /**
     * Indexed by day of month, from 1 to 31. Index 0 is never filled. Entries are replaced on each
     * redraw, and days past the current month's length keep labels from an earlier month.
     */
    private DateLabel[] labels = new DateLabel[32];
    private int daysInMonth;
    private DayKeyListener dayKeyListener;
    private IInstanceComponent instanceComponent;

    private static String[] monthNames = { "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December" };
    private static String[] dayStrings = { "Mon", "Tue", "Wed", "Thur", "Fri", "Sat", "Sun" };
    /**
     * February is listed as 28 days. getDaysInMonth raises it to 29 in leap years.
     */
    private static int[] maxDays = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    private Component invoker = null;

    private class DayKeyListener extends KeyAdapter {
        public void keyReleased(KeyEvent e) {
            int keyCode = e.getKeyCode();

            switch (keyCode) {
                case KeyEvent.VK_ENTER:
                    // Enter and Space close with localDate as navigation last left it. Every move
                    // below updates localDate before the dialog closes.
                    dispose(); // Same as clicking on a date
                    break;
                case KeyEvent.VK_ESCAPE:
                    // Escape is consumed so it does not reach other listeners. It then takes the
                    // same path as pressing Cancel.
                    e.consume();
                    btnCancel.requestFocus();
                    btnCancel.doClick();
                    break;
                case KeyEvent.VK_SPACE:
                    dispose(); // Same as clicking on a date
                    break;
                case KeyEvent.VK_PAGE_UP: {
                    // Decrement the month
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    if (month == 0) {
                        month = 11;
                        year--;
                    }
                    else {
                        month--;
                    }

                    daysInMonth = getDaysInMonth(year, month);

                    // The day is clamped when it moves into a shorter month. For example, 31 March
                    // with Page Up becomes 29 February in a leap year, otherwise 28 February.
                    if (day > daysInMonth) {
                        day = daysInMonth;
                    }

                    // localDate must be updated along with calendar, because displayDates rebuilds
                    // calendar from localDate.
                    calendar = new GregorianCalendar(year, month, day);
                    localDate = new LocalDate(year - 1900, month, day);

                    // Display the previous month
                    displayCalendar();
                }
                    break;
                case KeyEvent.VK_PAGE_DOWN: {
                    // Increment the month
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);

                    if (month == 11) {
                        month = 0;
                        year++;
                    }
                    else {
                        month++;
                    }

                    daysInMonth = getDaysInMonth(year, month);

                    if (day > daysInMonth) {
                        day = daysInMonth;
                    }

                    calendar = new GregorianCalendar(year, month, day);
                    localDate = new LocalDate(year - 1900, month, day);

                    // Display the next month
                    displayCalendar();
                }
                    break;
                case KeyEvent.VK_LEFT: {
                    // Check if leftmost of first line
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    if (day > 1) { // Plain non-leftmost
                        // labels[day - 1] is the previous day. Because the grid wraps every 7
                        // cells, this also covers moving from the start of one row to the end of
                        // the row above.
                        changeSelection(labels[day - 1]);
                        localDate =
                            new LocalDate(getSelectedCalendar().get(Calendar.YEAR) - 1900,
                                getSelectedCalendar().get(Calendar.MONTH), getSelectedCalendar().get(
                                    Calendar.DAY_OF_MONTH));

                        calendar = getSelectedCalendar();
                        selectedLabel.requestFocus();
                    }
                    else { // Leftmost of first line
                        // Decrement the month
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);

                        if (month == 0) {
                            month = 11;
                            year--;
                        }
                        else {
                            month--;
                        }

                        daysInMonth = getDaysInMonth(year, month);
                        // Moving left from the 1st lands on the last day of the previous month.
                        day = daysInMonth;
                        calendar = new GregorianCalendar(year, month, day);
                        localDate = new LocalDate(year - 1900, month, day);

                        // Display the previous month
                        displayCalendar();
                    }
                }
                    break;
                case KeyEvent.VK_UP: {
                    // Check if uppermost of first line
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    if (day > 7) { // Plain non-uppermost
                        // labels[day - 7] is the cell directly above, the same weekday one week
                        // earlier.
                        changeSelection(labels[day - 7]);
                        localDate =
                            new LocalDate(getSelectedCalendar().get(Calendar.YEAR) - 1900, getSelectedCalendar()
                                .get(Calendar.MONTH), getSelectedCalendar().get(Calendar.DAY_OF_MONTH));

                        calendar = getSelectedCalendar();
                        selectedLabel.requestFocus();
                    }
                    else { // Uppermost of first line
                        // Decrement the month
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);

                        if (month == 0) {
                            month = 11;
                            year--;
                        }
                        else {
                            month--;
                        }

                        daysInMonth = getDaysInMonth(year, month);
                        // For days 1 to 7, moving up goes back one week into the previous month.
                        // For example, day 3 with a 31-day previous month gives 3 - 7 + 31 = 27.
                        day = (day - 7) + daysInMonth;
                        calendar = new GregorianCalendar(year, month, day);
                        localDate = new LocalDate(year - 1900, month, day);

                        // Display the previous month
                        displayCalendar();
                    }
                }
                    break;
                case KeyEvent.VK_RIGHT: {
                    // Check if rightmost of last line
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // daysInMonth holds the length of the month on display. It is set by
                    // displayDates and by the month changes above.
                    if (day < daysInMonth) { // Plain non-rightmost day
                        changeSelection(labels[day + 1]);
                        localDate =
                            new LocalDate(getSelectedCalendar().get(Calendar.YEAR) - 1900, getSelectedCalendar()
                                .get(Calendar.MONTH), getSelectedCalendar().get(Calendar.DAY_OF_MONTH));

                        calendar = getSelectedCalendar();
                        selectedLabel.requestFocus();
                    }
                    else { // Rightmost of last line
                        // Moving right from the last day lands on the 1st of the next month.
                        day = 1; // Get first day of next month
                        // Increment the month
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);

                        if (month == 11) {
                            month = 0;
                            year++;
                        }
                        else {
                            month++;
                        }

                        calendar = new GregorianCalendar(year, month, day);
                        localDate = new LocalDate(year - 1900, month, day);

                        // Display the next month
                        displayCalendar();
                    }
                }
                    break;
                case KeyEvent.VK_DOWN: {
                    // Check if lowermost of last line
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    // A move stays in the month while day + 7 is within it. For a 30-day month,
                    // days 1 to 23 move down in place, and from day 24 on the move wraps.
                    if (day < (daysInMonth - 6)) { // Plain non-lowermost line
                        changeSelection(labels[day + 7]);
                        localDate =
                            new LocalDate(getSelectedCalendar().get(Calendar.YEAR) - 1900, getSelectedCalendar()
                                .get(Calendar.MONTH), getSelectedCalendar().get(Calendar.DAY_OF_MONTH));

                        calendar = getSelectedCalendar();
                        selectedLabel.requestFocus();
                    }
                    else { // Lowermost of last line
                        // Increment the month
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);
                        // Moving down wraps one week into the next month. For example, day 28 of a
                        // 30-day month gives 7 + 28 - 30 = 5.
                        day = (7 + day) - daysInMonth;

                        if (month == 11) {
                            month = 0;
                            year++;
                        }
                        else {
                            month++;
                        }

                        calendar = new GregorianCalendar(year, month, day);
                        localDate = new LocalDate(year - 1900, month, day);

                        // Display the next month
                        displayCalendar();
                    }
                }
                    break;
            }
        }
    }

    /**
     * Instances the calendar
     * 
     * @param date Date to set to start, null for today
     * @param window Parent window
     * @param iface IVPanel
     * @param invoker Component the popup is positioned against
     */
    public VDateSelectionPopupDialogBase(LocalDate date, Window window, IVPanel iface, Component invoker) {
        // A parent is passed only when the window is a Frame. Any other window type gives an
        // unowned dialog.
        super((window instanceof Frame) ? (Frame) window : null);

        instanceComponent = iface.getContext();
        this.invoker = invoker;
        dialogStartDate = date;
        // localDate is the value that getDate returns. Navigation keeps updating it, while
        // dialogStartDate keeps the value passed in so that Cancel can restore it.
        localDate = date;

        if (localDate == null) {
            localDate = VDateTextField.today();
        }

        // LocalDate counts years from 1900 and months from 0, like Calendar. So a LocalDate year
        // of 124 with month 0 becomes January 2024 here.
        calendar =
            new GregorianCalendar(localDate.getYear() + 1900, localDate.getMonth(), localDate.getDay());

        setName("DateSelectionPopup");
        // The name must be set before translate is first called. translate returns text unchanged
        // while getName is null.
        setTitle(translate("SelectDate"));

        getContentPane().setLayout(new BorderLayout());

        pnlHeader = new JPanel();
        pnlFooter = new JPanel();
        pnlMain = new JPanel();
        pnlContent = new JPanel();

        pnlMain.setPreferredSize(new Dimension(175, 175));
        pnlHeader.setPreferredSize(new Dimension(175, 20));
        pnlFooter.setPreferredSize(new Dimension(175, 25));

        glassPane = new GlassPane();

        getContentPane().add("North", pnlHeader);
        getContentPane().add("Center", pnlMain);
        getContentPane().add("South", pnlFooter);

        pnlMain.setLayout(new BorderLayout());
        // Both panels go into the Center slot. pnlContent is added last, and displayCalendar swaps
        // it for a new panel each time.
        pnlMain.add("Center", glassPane);
        pnlMain.add("Center", pnlContent);

        dateLabel = new DateLabel();
        dateLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
        dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        btnLeft = new BasicArrowButton(SwingConstants.WEST);
        btnRight = new BasicArrowButton(SwingConstants.EAST);

        VCellLayout layout = new VCellLayout();
        pnlHeader.setLayout(layout);

        pnlHeader.add(btnLeft);
        pnlHeader.add(dateLabel);
        pnlHeader.add(btnRight);
        layout.setCellScaleSize(0, 0, 100);
        layout.setCellScaleSize(0, 1, 600);
        layout.setCellScaleSize(0, 2, 100);
        layout.setPercentages(0, 100, 100);

        btnLeft.addActionListener(this);
        btnRight.addActionListener(this);

        btnNone = new VButton();
        btnToday = new VButton();
        btnCancel = new VButton();
        btnNone.setText("None");
        btnToday.setText("Today");
        btnCancel.setText("Cancel");

        btnNone.setDeviceName(VDateSelectionPopupDialogBase.this.getName());
        btnToday.setDeviceName(VDateSelectionPopupDialogBase.this.getName());
        btnCancel.setDeviceName(VDateSelectionPopupDialogBase.this.getName());

        btnNone.setPreferredSize(new Dimension(50, 20));
        btnToday.setPreferredSize(new Dimension(50, 20));
        btnCancel.setPreferredSize(new Dimension(50, 20));

        Insets insets = new Insets(0, 0, 0, 0);
        btnNone.setMargin(insets);
        btnToday.setMargin(insets);
        btnCancel.setMargin(insets);
        btnNone.addActionListener(this);
        btnToday.addActionListener(this);
        btnCancel.addActionListener(this);
        pnlFooter.add(btnNone.getComponent());
        pnlFooter.add(btnToday.getComponent());
        pnlFooter.add(btnCancel.getComponent());
        dayKeyListener = new DayKeyListener();
        addKeyListener(dayKeyListener);
        // The window's close box must not dispose the dialog directly. windowClosing sends it
        // through the Cancel button instead, so the start date is restored.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);

        // Today's year, month and day are taken once, here, and used to frame today's label on
        // every later redraw.
        GregorianCalendar todayCalendar = new GregorianCalendar();
        todayCalendar =
            new GregorianCalendar(VDateTextField.today().getYear() + 1900, VDateTextField.today()
                .getMonth(), VDateTextField.today().getDay());
        todayYear = todayCalendar.get(Calendar.YEAR);
        todayMonth = todayCalendar.get(Calendar.MONTH);
        todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);

        // Runs after the "today" fields are set, because displayDates reads them to mark today's
        // label.
        displayCalendar();
    }

    public Component getComponent() {
        return this;
    }

    public Color getBgColor() {
        return null;
    }

    public void setBgColor(Color bgColor) {
    }

    public void setImage(Bitmap image) {
    }

    public Bitmap getImage() {
        return null;
    }

    public void setFgColor(Color color) {
    }

    public Color getFgColor() {
        return null;
    }

    public void setButtonUpImageName(String buttonUpImageName) {
    }

    public String getButtonUpImageName() {
        return null;
    }

    public void setButtonDownImageName(String buttonDownImageName) {
    }

    public String getButtonDownImageName() {
        return null;
    }

    public void setButtonUpFocusImageName(String buttonUpFocusImageName) {
    }

    public String getButtonUpFocusImageName() {
        return null;
    }

    public void setArrowButtonUpImageName(String arrowButtonUpImageName) {
    }

    public String getArrowButtonUpImageName() {
        return null;
    }

    public void setArrowButtonDownImageName(String arrowButtonDownImageName) {
    }

    public String getArrowButtonDownImageName() {
        return null;
    }

    public void setArrowButtonUpFocusImageName(String arrowButtonUpFocusImageName) {
    }

    public String getArrowButtonUpFocusImageName() {
        return null;
    }

    public Font getTextFont() {
        return null;
    }

    public void setTextFont(Font textFont) {
    }

    /**
     * Drops the listeners this dialog registered on its own buttons and on itself before the
     * window goes. Every way of choosing or cancelling ends here.
     */
    public void dispose() {
        btnLeft.removeActionListener(this);
        btnRight.removeActionListener(this);
        btnNone.removeActionListener(this);
        btnToday.removeActionListener(this);
        btnCancel.removeActionListener(this);
        removeKeyListener(dayKeyListener);
        removeWindowListener(this);
        super.dispose();
    }

    /**
     * Get the instance component for this component and any contained components.
     * 
     * @return Returns the instance component.
     */
    public IInstanceComponent getContext() {
        return instanceComponent;
    }

    /**
     * Display everything according to the this.calendar
     */
    private void displayCalendar() {
        // The grid is rebuilt from scratch for each month, so the old panel is removed before a
        // new one is laid out.
        pnlMain.remove(pnlContent);

        // Zero rows with 7 columns lets the grid add as many week rows as the month needs.
        GridLayout mainLayout = new GridLayout(0, 7);

        pnlContent = new JPanel();
        pnlContent.setLayout(mainLayout);
        pnlContent.setBounds(0, 0, 430, 255);
        pnlMain.add("Center", pnlContent);

        // Display date attributes
        dateLabel.setText(translate(monthNames[calendar.get(Calendar.MONTH)]) + " "
            + calendar.get(Calendar.YEAR));

        displayDayHeaders();
        displayDates();
    }

    /**
     * Get the selected calendar (the day the user selected)
     */
    public GregorianCalendar getSelectedCalendar() {
        // Day labels hold just the day number, so this parses an integer. It must only be called
        // while a day label is highlighted, since a blank or header label would fail to parse.
        int dom = Integer.parseInt(selectedLabel.getText());

        return new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), dom);
    }

    /**
     * Displays the days of the week
     */
    private void displayDayHeaders() {
        for (int i = 0; i < 7; i++) {
            DateLabel label = new DateLabel(translate(dayStrings[i]));
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setVerticalAlignment(SwingConstants.CENTER);
            pnlContent.add(label);
        }
    }

    /**
     * Displays the dates according to the current selection
     */
    private void displayDates() {
        // Save the day of week
        int dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK);
        int dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        int month = this.calendar.get(Calendar.MONTH);
        int year = this.calendar.get(Calendar.YEAR);

        // The following code is used to determine the day of week of the
        // first day in the month.
        boolean done = false;

        while (!done) {
            // We've found the beginning of the month
            if (dayOfMonth == 1) {
                done = true;
            }
            else {
                // Go to previous day of month
                dayOfMonth--;

                // Go to previous day of week
                dayOfWeek--;

                // Sunday=1, Saturday=7
                if (dayOfWeek == 0) {
                    dayOfWeek = 7;
                }
            }
        }

        // Monday is shown as the first day of the week rather than Sunday
        if (dayOfWeek == 1) {
            dayOfWeek = 7;
        }
        else {
            dayOfWeek--;
        }

        // Display blanks for non-existent days;
        for (int t = 1; t < dayOfWeek; t++) {
            DateLabel label = new DateLabel();
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setVerticalAlignment(SwingConstants.CENTER);
            pnlContent.add(label);
        }

        // Display the days
        daysInMonth = getDaysInMonth(this.calendar.get(Calendar.YEAR), month);

        for (int t = 1; t <= daysInMonth; t++) {
            DateLabel label = new DateLabel("" + t);

            // Highlight the day of today
            if (year == todayYear && month == todayMonth && t == todayDay) {
                label.setToday(true);
            }

            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setVerticalAlignment(SwingConstants.CENTER);
            label.setName("Selectable");
            pnlContent.add(label);

            labels[t] = label;
        }

        if (localDate == null) {
            localDate = VDateTextField.today();
        }

        // calendar is rebuilt from localDate, so whoever calls displayCalendar must set localDate
        // first. The highlighted day follows localDate, and is today if localDate is null.
        this.calendar =
            new GregorianCalendar(localDate.getYear() + 1900, localDate.getMonth(), localDate.getDay());

        // Highlight the currently selected date
        GregorianCalendar calendar = this.calendar;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        changeSelection(labels[day]);
    }

    /**
     * Returns a count of days in the given month and year
     * 
     * @param year The year
     * @param month The month
     * @return The number of days in the month
     */
    private int getDaysInMonth(int year, int month) {
        // Days per month come from the fixed table
        int daysInMonth = maxDays[month];

        // The leap-year test comes from GregorianCalendar, so century years follow its Gregorian
        // rules.
        if (this.calendar.isLeapYear(year) && month == Calendar.FEBRUARY) {
            daysInMonth = 29;
        }

        return daysInMonth;
    }

    /**
     * Called when an action event occurs on this source. The current object that the event occurred
     * on is passed back.
     * 
     * @param e The event that occurred
     */
    public void actionPerformed(ActionEvent e) {
        Object object = e.getSource();

        if (object == btnLeft) {
            // Decrement the month
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            if (month == 0) {
                month = 11;
                year--;
            }
            else {
                month--;
            }

            daysInMonth = getDaysInMonth(year, month);

            // Take the last date in this month if the day would have been out
            // of bounds (e.g. June 31st)
            if (day > daysInMonth) {
                day = daysInMonth;
            }

            calendar = new GregorianCalendar(year, month, day);
            localDate = new LocalDate(year - 1900, month, day);

            // Display the previous month
            displayCalendar();
        }
        else if (object == btnRight) {
            // Increment the month
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            if (month == 11) {
                month = 0;
                year++;
            }
            else {
                month++;
            }

            daysInMonth = getDaysInMonth(year, month);

            // Take the last date in this month if the day would have been out
            // of bounds (e.g. June 31st)
            if (day > daysInMonth) {
                day = daysInMonth;
            }

            calendar = new GregorianCalendar(year, month, day);
            localDate = new LocalDate(year - 1900, month, day);

            // Display the next month
            displayCalendar();
        }
        else if (object == btnNone) {
            // "None" leaves getDate returning null.
            localDate = null;
            dispose();
        }
        else if (object == btnToday) {
            localDate = VDateTextField.today();
            dispose();
        }
        else if (object == btnCancel) {
            // Cancel restores the date passed in, which may itself be null.
            localDate = dialogStartDate;
            dispose();
        }
    }

    /**
     * Get the date constructed from the selected date
     * 
     * @return the selected date, or null if none
     */
    public LocalDate getDate() {
        return localDate;
    }

    /**
     * Handle a change of date selection
     * 
     * @param to The new date that has been selected
     */
    private void changeSelection(DateLabel to) {
        // The previous day loses its fill and bevel, so that only one day is drawn as selected.
        if (selectedLabel != null) {
            selectedLabel.setOpaque(false);
            selectedLabel.setBorder(null);
        }

        selectedLabel = to;
        selectedLabel.setOpaque(true);
        selectedLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    /**
     * Show the popup dialog
     */
    public void showDialog() {
        // Calculate the bounds such that they match the border around
        // the panel
        Insets ins = getInsets(); // Get the border sizes
        // The popup size is 200 by 220 pixels of content plus the window's border insets.
        setSize(ins.left + ins.right + 200, ins.top + ins.bottom + 220);

        // Compute the absolute location of the invoking component
        Point point = invoker.getLocation();
        int x = point.x;
        int y = point.y;
        Component current = invoker.getParent();

        // Adds up the locations of the invoker and every parent, which gives its position relative
        // to the top-level window's origin.
        while (current != null) {
            point = current.getLocation();
            x += point.x;
            y += point.y;
            current = current.getParent();
        }

        Dimension popup = getSize();
        Dimension dimension = invoker.getSize();

        // Adjust the x backwards, so the right edge of the popup lines up with the right edge of the field.
        x -= popup.width;
        x += dimension.width;

        // Use the height to position the top of the popup right below the edit field.
        y += invoker.getSize().height;

        // Get the screen bounds.  If the popup is going to be clipped in the vertical
        // direction then flip it
        // above the field.
        Dimension screen = invoker.getToolkit().getScreenSize();

        // If the popup would run off the left of the screen, it is pinned to the left edge.
        if (x < 0) {
            x = 0;
        }

        // If it would run past the bottom of the screen, it moves above the field instead. The
        // extra 25 pixels make up for the field height added to y above.
        if ((y + popup.height) > screen.getSize().height) {
            y -= (popup.height + 25);
        }

        // Set the location of the popup, change the focus to our selected
        // day and show ourselves
        setLocation(x, y);

        VFocusRequester.requestFocus(selectedLabel);
        
        // Modal, so setVisible blocks until dispose is called. The caller can read getDate as soon
        // as showDialog returns.
        setModal(true);
        setVisible(true);
    }

    /**
     * Invoked when a window has been opened. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowOpened(WindowEvent e) {
    }

    /**
     * Invoked when a window is in the process of being closed. Treated as a cancel.
     * 
     * @param e The event that occurred
     */
    public void windowClosing(WindowEvent e) {
        btnCancel.requestFocus();
        btnCancel.doClick();
    }

    /**
     * Invoked when a window has been closed. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowClosed(WindowEvent e) {
    }

    /**
     * Invoked when a window is iconified. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowIconified(WindowEvent e) {
    }

    /**
     * Invoked when a window is deiconified. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowDeiconified(WindowEvent e) {
    }

    /**
     * Invoked when a window is activated. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowActivated(WindowEvent e) {
    }

    /**
     * Invoked when a window is de-activated. By default, do nothing.
     * 
     * @param e The event that occurred
     */
    public void windowDeactivated(WindowEvent e) {
    }
    
    /**
     * If a language manager is present, translate the string according to the supplied language
     * 
     * @param s A string to be translated
     * 
     * @return The translated string
     */
    private String translate(String s) {
        if (s == null) {
            return null;
        }

        // With no name set there is no key for the format manager, so the text is returned as it
        // is.
        if (getName() == null) {
            return s;
        }

        // Both managers are looked up on first use and then kept. The constructor's first
        // translate call does the lookup.
        if (formatManager == null) {
            formatManager = FormatManagerFactory.findFormatManager(instanceComponent);
        }

        if (languageManager == null) {
            languageManager = LanguageManagerFactory.findLanguageManager(instanceComponent);
        }

        // The dialog's name and the text key are passed together, so translations can differ for
        // each named dialog.
        return formatManager
            .getOutputJob(getName(), s, languageManager.getLangInfo(null)).toString();
    }

    public void addComponentAllowedWhenModal(Component component) {
        // This dialog does not keep a list of components allowed while modal. Callers get an
        // exception rather than a silent no-op.
        throw new UnsupportedOperationException("Not supported in the default implementation");
    }

    public boolean removeComponentAllowedWhenModal(Component component) {
        throw new UnsupportedOperationException("Not supported in the default implementation");
    }
}
