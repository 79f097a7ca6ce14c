package com.cytelin.v21.base;

import com.cytelin.ui.iface.IVEditableGrid;
import com.cytelin.ui.iface.IVPanel;
import com.cytelin.v21.bobject.BusinessObjectManagerFactory;

import java.util.Vector;

import uk.co.datafit.system.error.VException;
import uk.co.datafit.system.iface.IData;
import uk.co.datafit.system.iface2.IBusinessObject;

/**
 * A PNP that populates a grid with the data from the business objects.
 * The PNP attaches to the 'First' button of a group populator
 * and fetches the first group, sets the data to the input data of
 * the grid and sets the enabled status of the 'First' button and 'Last'
 * button as appropriate.
 * It also attaches to the 'Last' button and will fetch the last
 * group, sets the data to the input data of the grid and sets the
 * enabled property of the 'Last' button and of the 'First' button 
 * appropriately.
 * Attached is also a PNP for the 'Next' button. This will store in the panel's
 * data hashtable the data contained at the bottom of the displayed grid. It will then
 * fetch the next group of data, display this. It will then set the 
 * enabled states of the appropriate buttons.
 * Likewise, a 'Previous' button is present. This will store in the panel's
 * data hashtable the data contained at the top of the displayed grid. It will then
 * fetch the previous group of data and display this. It will then set the
 * enabled states of the appropriate buttons.
 * 
 * The business object data, of type IData, is stored in an array,
 * and this is returned by the fetchAll method.
 */
 
public class BaseTableGroupPopulatorPNP extends BaseTablePopulatorPNP {

	/**
	* A boolean value that specifies which group this PNP will fetch
	*/
	private boolean firstGroup			= false;

	/**
	* A boolean value that specifies which group this PNP will fetch
	*/
	private boolean lastGroup			= false;

	/**
	* A boolean value that specifies which group this PNP will fetch
	*/
	private boolean nextGroup			= false;

	/**
	* A boolean value that specifies which group this PNP will fetch
	*/
	private boolean previousGroup		= false;

	/**
	 * Selects re-fetching around the position stored in the panel by the last
	 * first/last/next/previous fetch, so the same page can be redisplayed. When several flags are
	 * set, fetchAll acts on the first set one in the order first, last, next, previous, current.
	 */
	private boolean currentGroup		= false;
	
	/**
	 * Fetch the configured group (first, last, next, previous or current) of
	 * business objects from the relevant business manager
	 * 
	 * @param 	panel	The panel that the input was initiated from
	 * @param 	grid 	The grid to populate
	 * @return 	An array of IData of business objects. Each business object 
	 * 			in the array will correspond to a row in the grid
	 * @exception	VException thrown when an error occurs fetching the 
	 * 				data
	 */
    protected IData[] fetchAll(IVPanel panel, IVEditableGrid grid) throws VException{

		IBusinessObject businessObject;
		
		// A fresh business object is created on every call and is used only to issue fetchGroup
		// calls; the position to fetch from is passed separately.
		businessObject = BusinessObjectManagerFactory.findBusinessObjectManager(panel.getContext()).newBusinessObject(getBusinessObjectName());
		
		if (businessObject != null) {

			if (firstGroup) {
				// use search strings (if any)
				String[] searchStrings = findSearchStrings(panel);
				
				// get the first group required
				IBusinessObject[] busObjs = getFetchGroup(null, false, searchStrings, businessObject, panel);

				//now store the objects in the panel's data hashtable
				//first we clear the objects then set the required properties
				//so that we know what data we are dealing with later.
				//for safety sake, we clone the objects inserted into the 
				//panel.
				panel.putIntoDataHashtable("first"  + getBusinessObjectName(), null);
				// Clearing "currentFlag" with "currentFlagForward" TRUE makes a later current
				// fetch start from the beginning going forward, i.e. reproduce the first group.
				panel.putIntoDataHashtable("currentFlag"  + getBusinessObjectName(), null);
				panel.putIntoDataHashtable("currentFlagForward"  + getBusinessObjectName(), Boolean.TRUE);
				IBusinessObject lastBusObj = null;
				if (busObjs != null && busObjs.length > 0) {
					// Stored as a clone so the key kept in the panel is not the same object as the
					// row shown in the grid.
					lastBusObj = (IBusinessObject)busObjs[busObjs.length -1].clone();
					grid.getSearchButton().setEnabled(true);
				} else {
					// With no rows, Search stays enabled only when a search filter is active, so
					// the user can change or clear a filter that matched nothing.
					grid.getSearchButton().setEnabled(searchStrings != null);
				}
				panel.putIntoDataHashtable("last"  + getBusinessObjectName(), lastBusObj);
				
				//now set the buttons to the correct enabled state
				grid.getFirstButton().setEnabled(false);
				grid.getPreviousButton().setEnabled(false);
				IBusinessObject[] nextBusObjs = null;
				// Next/Last are enabled by probing one group ahead from the last row; an empty
				// first page skips the probe and disables both.
				if (lastBusObj != null) {
					nextBusObjs = getFetchGroup(lastBusObj, false, searchStrings, businessObject, panel);
				}
				if (nextBusObjs == null || nextBusObjs.length == 0) {
					grid.getLastButton().setEnabled(false);
					grid.getNextButton().setEnabled(false);
				} else {
					grid.getLastButton().setEnabled(true);
					grid.getNextButton().setEnabled(true);
				}
	        	
	        	// return the results
				return busObjs;
	        	
			} else if (lastGroup) {
				// use search strings (if any)
				String[] searchStrings = findSearchStrings(panel);
				
				//get the last group required
				IBusinessObject[] busObjs = getFetchGroup(null, true, searchStrings, businessObject, panel);
				
				//now store the objects in the panel's data hashtable
				//first we clear the objects then set the required properties
				//so that we know what data we are dealing with later.
				//for safety sake, we clone the objects inserted into the 
				//panel.
				IBusinessObject firstBusObj = null;
				// In reverse order the first element of the last group is the top row of the page,
				// and it becomes the key for a later Previous.
				if (busObjs != null && busObjs.length > 0) {
					firstBusObj = (IBusinessObject)busObjs[0].clone();
					grid.getSearchButton().setEnabled(true);
				} else {
					grid.getSearchButton().setEnabled(searchStrings != null);
				}
				panel.putIntoDataHashtable("first"  + getBusinessObjectName(), firstBusObj);
				// "last" is cleared because no group follows the last one, so Next is disabled.
				panel.putIntoDataHashtable("last"  + getBusinessObjectName(), null);
				panel.putIntoDataHashtable("currentFlag"  + getBusinessObjectName(), null);
				// FALSE means a later current fetch goes in reverse from a null key, re-reading
				// the last group.
				panel.putIntoDataHashtable("currentFlagForward"  + getBusinessObjectName(), Boolean.FALSE);
				
				//now set the buttons to the correct enabled state			
				grid.getLastButton().setEnabled(false);
				grid.getNextButton().setEnabled(false);
				
				grid.getFirstButton().setEnabled(true);
				// First and Previous are enabled without probing, even if the whole result fits in
				// one group.
				grid.getPreviousButton().setEnabled(true);

				// return the results
				return busObjs;
			} else if (nextGroup) {
				// use search strings (if any)
				String[] searchStrings = findSearchStrings(panel);
				
				// Set by a previous first, next, previous or current fetch; when null, fetchGroup
				// gets a null key as it does for the first group.
				IBusinessObject lastBusinessObject = (IBusinessObject)panel.getFromDataHashtable("last" + getBusinessObjectName());

				//now fetch the next group using the object stored as the last object in the
				//last group returned, fetching in reverse is set to false so that we fetch the
				//next group.
				IBusinessObject[] busObjs = getFetchGroup(lastBusinessObject, false, searchStrings, businessObject, panel);
				
				//now store the objects in the panel's data hashtable
				//first we clear the objects then set the required properties
				//so that we know what data we are dealing with later.
				//for safety sake, we clone the objects inserted into the 
				//panel.
				
				IBusinessObject firstBusObj = null;
				IBusinessObject lastBusObj = null;
				if (busObjs != null && busObjs.length > 0) {
					firstBusObj  = (IBusinessObject)busObjs[0].clone();
					lastBusObj = (IBusinessObject)busObjs[busObjs.length -1].clone();
					grid.getSearchButton().setEnabled(true);
				} else {
					grid.getSearchButton().setEnabled(searchStrings != null);
				}
				panel.putIntoDataHashtable("first"  + getBusinessObjectName(), firstBusObj);
				panel.putIntoDataHashtable("last"  + getBusinessObjectName(), lastBusObj);
				// The key this page was fetched from is kept so a current fetch repeats this exact
				// request.
				panel.putIntoDataHashtable("currentFlag"  + getBusinessObjectName(), lastBusinessObject);
				panel.putIntoDataHashtable("currentFlagForward"  + getBusinessObjectName(), Boolean.TRUE);
				
				//now set the buttons to the correct enabled state			
				grid.getFirstButton().setEnabled(true);
				// Moving forward means an earlier group exists, so these are enabled without a
				// fetch.
				grid.getPreviousButton().setEnabled(true);
				
				IBusinessObject[] nextBusObjs = null;
				if (lastBusObj != null) {
					nextBusObjs = getFetchGroup(lastBusObj, false, searchStrings, businessObject, panel);
				}
				if (nextBusObjs == null || nextBusObjs.length == 0) {
					grid.getLastButton().setEnabled(false);
					grid.getNextButton().setEnabled(false);
				} else {				
					grid.getLastButton().setEnabled(true);
					grid.getNextButton().setEnabled(true);				
				}
	        	// return the results
				return busObjs;
			} else if (previousGroup) {
				// use search strings (if any)
				String[] searchStrings = findSearchStrings(panel);
				
				//now fetch the previous group using the object stored as the first object in the
				//last group returned, fetching in reverse is set to true so that we fetch the
				//previous group.
				IBusinessObject firstBusinessObject = (IBusinessObject)panel.getFromDataHashtable("first" + getBusinessObjectName());

				// Reverse fetch from the top row of the shown page returns the group just before
				// it.
				IBusinessObject[] busObjs = getFetchGroup(firstBusinessObject, true, searchStrings, businessObject, panel);
				
				//now store the objects in the panel's data hashtable
				//first we clear the objects then set the required properties
				//so that we know what data we are dealing with later.
				//for safety sake, we clone the objects inserted into the 
				//panel.
				
				IBusinessObject firstBusObj = null;
				IBusinessObject lastBusObj = null;
				if (busObjs != null && busObjs.length > 0) {
					firstBusObj  = (IBusinessObject)busObjs[0].clone();
					lastBusObj = (IBusinessObject)busObjs[busObjs.length -1].clone();
					grid.getSearchButton().setEnabled(true);
				} else {
					grid.getSearchButton().setEnabled(searchStrings != null);
				}
				panel.putIntoDataHashtable("first"  + getBusinessObjectName(), firstBusObj);
				panel.putIntoDataHashtable("last"  + getBusinessObjectName(), lastBusObj);	
				// The top row of the page that was shown before is kept as the reverse key, so a
				// current fetch repeats this previous fetch.
				panel.putIntoDataHashtable("currentFlag"  + getBusinessObjectName(), firstBusinessObject);
				panel.putIntoDataHashtable("currentFlagForward"  + getBusinessObjectName(), Boolean.FALSE);
				
				//now set the buttons to the correct enabled state			
				grid.getLastButton().setEnabled(true);
				// Moving back means a later group exists, so Next and Last are enabled without a
				// fetch.
				grid.getNextButton().setEnabled(true);				

				IBusinessObject[] nextBusObjs = null;
				// Probes one group further back from the new top row to decide whether
				// First/Previous stay enabled.
				if (firstBusObj != null) {
					nextBusObjs = getFetchGroup(firstBusObj, true, searchStrings, businessObject, panel);
				}
				if (nextBusObjs == null || nextBusObjs.length == 0) {
					grid.getFirstButton().setEnabled(false);				
					grid.getPreviousButton().setEnabled(false);
				} else {
					grid.getFirstButton().setEnabled(true);				
					grid.getPreviousButton().setEnabled(true);
				}
	        	// return the results
				return busObjs;
			}  else if (currentGroup) {
				// use search strings (if any)
				String[] searchStrings = findSearchStrings(panel);

				//now fetch the current group using the flag object and fetching in reverse state				
				IBusinessObject flaggedBusinessObject = (IBusinessObject)panel.getFromDataHashtable("currentFlag" + getBusinessObjectName());
				// Unboxed without a null check: "currentFlagForward" must have been set by an
				// earlier first, last, next or previous fetch, or this throws
				// NullPointerException.
				Boolean forward = (Boolean)panel.getFromDataHashtable("currentFlagForward" + getBusinessObjectName());
				// The stored flag is TRUE for forward, while fetchGroup takes reverse, hence the
				// negation.
				IBusinessObject[] busObjs = getFetchGroup(flaggedBusinessObject, !forward.booleanValue(), searchStrings, businessObject, panel);
				IBusinessObject firstBusObj = null;
				IBusinessObject lastBusObj = null;
				if (busObjs != null && busObjs.length > 0) {
					firstBusObj  = (IBusinessObject)busObjs[0].clone();
					lastBusObj = (IBusinessObject)busObjs[busObjs.length -1].clone();
					grid.getSearchButton().setEnabled(true);
				} else {
					grid.getSearchButton().setEnabled(searchStrings != null);
				}
				panel.putIntoDataHashtable("first"  + getBusinessObjectName(), firstBusObj);
				panel.putIntoDataHashtable("last"  + getBusinessObjectName(), lastBusObj);	
				
				//now set the buttons to the correct enabled state			

				IBusinessObject[] nextBusObjs = null;
				// Unlike the other branches, both directions are probed here because the page may
				// sit anywhere in the list; each probe costs one extra fetch.
				if (lastBusObj != null) {
					nextBusObjs = getFetchGroup(lastBusObj, false, searchStrings, businessObject, panel);
				}
				if (nextBusObjs == null || nextBusObjs.length == 0) {
					grid.getLastButton().setEnabled(false);
					grid.getNextButton().setEnabled(false);
				} else {				
					grid.getLastButton().setEnabled(true);
					grid.getNextButton().setEnabled(true);				
				}

				nextBusObjs = null;
				if (firstBusObj != null) {
					nextBusObjs = getFetchGroup(firstBusObj, true, searchStrings, businessObject, panel);
				}
				if (nextBusObjs == null || nextBusObjs.length == 0) {
					grid.getFirstButton().setEnabled(false);				
					grid.getPreviousButton().setEnabled(false);
				} else {
					grid.getFirstButton().setEnabled(true);				
					grid.getPreviousButton().setEnabled(true);
				}

				// return the results
				return busObjs;
			} else {
				
				// No group flag set: null is returned and the grid contents are left to the
				// caller.
				debugManager.debug(4, getName(), "PNP has not been configured to fetch the first, last, next, previous nor current group of records");
				
				return null;
				
			}
			
		} else {
			// An unknown business object name yields null rather than an exception.
			debugManager.debug(4, getName(), "'" + getBusinessObjectName() + "' could not be found");
			
			return null;
		}
					
	}

	private String[] findSearchStrings(IVPanel panel) {
		// Filters are read from the panel under "searchString" plus the object name; null means no
		// filter. Every element must be a String or the cast fails.
		Vector searchStringsVector = (Vector)panel.getFromDataHashtable("searchString" + getBusinessObjectName());
		if (searchStringsVector != null) {
			String[] searchStrings = new String[searchStringsVector.size()];
			for (int i = 0; i < searchStrings.length; i++) {
				searchStrings[i] = (String)searchStringsVector.elementAt(i);
			}
			return searchStrings;
		} else {
			return null;
		}
	}

	/**
	 * This method allows sub-classes to intercept the method call made to
	 * fetchGroup. Sub-classes can alter the filter prior to making the
	 * method call and either return there own values or allow the base
	 * class to do one final method call.
	 * 
	 * It should be noted that if the sub-class will need to duplicate the
	 * functionality of the search buttons as defined above.
	 */
	public IBusinessObject[] getFetchGroup(IBusinessObject bObject, boolean reverse, String[] filters, IBusinessObject thisBusinessObject, IVPanel panel) throws VException {
		// Override point; the panel is passed so subclasses can read extra filter state from it.
		return thisBusinessObject.fetchGroup(bObject, reverse, filters);
	}

	/**
	 * Sets whether this PNP will fetch the first group
	 *
	 * @param firstGroup	The boolean value to set
	 */
	public void setFirstGroup(boolean firstGroup){
		this.firstGroup = firstGroup;
	}

	/**
	 * Gets an indication as to whether this PNP will fetch the first group
	 *
	 * @return				The boolean value indicating as to whether 
	 *						this PNP will fetch the first group
	 */
	public boolean isFirstGroup(){
		return firstGroup;
	}

	/**
	 * Sets whether this PNP will fetch the last group
	 *
	 * @param lastGroup	The boolean value to set
	 */
	public void setLastGroup(boolean lastGroup){
		this.lastGroup = lastGroup;
	}

	/**
	 * Gets an indication as to whether this PNP will fetch the last group
	 *
	 * @return				The boolean value indicating as to whether
	 *						this PNP will fetch the last group
	 */
	public boolean isLastGroup(){
		return lastGroup;	
	}

								 
	/**
	 * Sets whether this PNP will fetch the previous group
	 *
	 * @param previousGroup	The boolean value to set
	 */
	public void setPreviousGroup(boolean previousGroup){
		this.previousGroup = previousGroup;
	}

	/**
	 * Gets an indication as to whether this PNP will fetch the previous group
	 *
	 * @return				The boolean value indicating as to whether
	 *						this PNP will fetch the previous group
	 */
	public boolean isPreviousGroup(){
		return previousGroup;	
	}
								 
	/**
	 * Sets whether this PNP will fetch the next group
	 *
	 * @param nextGroup	The boolean value to set
	 */
	public void setNextGroup(boolean nextGroup){
		this.nextGroup = nextGroup;
	}

	/**
	 * Gets an indication as to whether this PNP will fetch the next group
	 *
	 * @return				The boolean value indicating as to whether
	 *						this PNP will fetch the next group
	 */
	public boolean isNextGroup(){
		return nextGroup;	
	}

	public void setCurrentGroup(boolean currentGroup) {
		this.currentGroup = currentGroup;
	}

	public boolean isCurrentGroup() {
		return currentGroup;
	}
	
}
