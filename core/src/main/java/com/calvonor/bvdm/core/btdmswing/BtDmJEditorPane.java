/*
 * Mirrors each editor pane constructor and then calls initialise, which only delegates to the
 * superclass; the String and URL page forms throw IOException when the page cannot be loaded.
 */
package com.calvonor.bvdm.core.btdmswing;

import com.calvonor.bvdm.swing.BtJEditorPane;

import java.io.IOException;
import java.net.URL;

public class BtDmJEditorPane extends BtJEditorPane
{
	private static final long serialVersionUID = 1L;

	public BtDmJEditorPane()
	{
		super();
		initialise();
	}

	public BtDmJEditorPane(String url) throws IOException 
	{
		super(url);
		initialise();
	}

	public BtDmJEditorPane(URL initialPage) throws IOException 
	{
		super(initialPage);
		initialise();
	}

	public BtDmJEditorPane(String type, String text) 
	{
		super(type, text);
		initialise();
	}

	public void initialise()
	{
		super.initialise();
	}			
}
