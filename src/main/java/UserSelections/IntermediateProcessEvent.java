/*
 * Pairs an intermediate processing event's ID with its title; the constructor sets both once, and
 * afterwards they are only read.
 */
package UserSelections;

import java.io.Serializable;

public class IntermediateProcessEvent implements Serializable
{
	String eventID;
	String eventTitle = "";

	public IntermediateProcessEvent(String eventID, String eventTitle)
	{
		this.eventID = eventID;
		this.eventTitle = eventTitle;
	}

	public String getTitle()
	{
		return this.eventTitle;
	}

	public String getID()
	{
		return this.eventID;
	}
}
