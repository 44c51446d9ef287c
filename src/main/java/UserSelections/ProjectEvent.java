/*
 * Holds one project's ID, title, contractors, customers, dates and note. Every instance that is
 * constructed appends itself to the static CurrentProjectEventsVector, so that Vector lists all
 * projects built so far, in creation order.
 */
package UserSelections;

import java.util.Vector;

public class ProjectEvent{
    
    /**
     * Shared by all instances and only ever appended to here. Building two ProjectEvents with the
     * same ID leaves both in the list.
     */
    public static Vector CurrentProjectEventsVector = new Vector();
    
    public String project_id;
    public String title;
    public String contractors[];
    public String customers[];
    public String startDate;
    public String endDate;
    public String note;
    

    public String getProjectID(){
        return this.project_id;
    }
    
    public String getTitle(){
        return this.title;
    }
    public String[] getContractors(){
        return this.contractors;
    }
    
    public String[] getCustomers(){
        return this.customers;
    }
    
    public String getStartdate(){
        return this.startDate;
    }
    
    public String getEnddate(){
        return this.endDate;
    }
    
    public String getNote(){
        return this.note;
    }
    
    
    public ProjectEvent(String project_id, String title, String contractors[], String customers[], String startDate, String endDate, String note){
        this.project_id = project_id;
        this.title = title;
        // The arrays are stored as given, not copied, so later changes to the caller's arrays show
        // through the getters.
        this.contractors = contractors;
        this.customers = customers;
        this.startDate = startDate;
        this.endDate = endDate;
        this.note = note;
        //Register this project among the currently accessed projects
        CurrentProjectEventsVector.addElement(this);
    }
    
    
}
