package com.calvonor.bvdm.core;

import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.field;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.onEdt;
import static com.calvonor.bvdm.core.BTC_ModemsControlJPanelProgram.waitFor;

import com.calvonor.bvdm.core.screens.BTC_AllModemsJPanel;
import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemInformationJDialog;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The right-click popups of the modem tree, as the running program builds them. A popup item
 * gets the press and the release but never a click, so the items must act on the release.
 */
public class BTC_AllModemsJPanelTest
{
	@Test
	public void addItemOpensTheAddModemDialog() throws Exception
	{
		final BTC_ModemInformationJDialog dialog = BTC_ModemInformationJDialog.getSingleton();
		release("addPopupMenu", "addJMenuItem");
		waitFor("the Add Modem dialog", 10, () -> dialog.isShowing() && "Add Modem".equals(dialog.getTitle()));
		onEdt(() -> { dialog.setVisible(false); return null; });
	}

	@Test
	public void deleteItemAsksBeforeDeleting() throws Exception
	{
		release("modifyDeletePopupMenu", "deleteJMenuItem");
		waitFor("the delete confirmation", 10, () -> null != confirmation());
		// Closing the question answers neither OK nor Cancel, so nothing is deleted.
		onEdt(() -> { confirmation().dispose(); return null; });
	}

	/**
	 * Releases the mouse on a popup item later on the event thread, since the item opens a modal
	 * dialog that holds the thread until it closes.
	 */
	private static void release(String inPopup, String inItem) throws Exception
	{
		BTC_ModemsControlJPanelProgram.start("");
		final JMenuItem item = field(field(BTC_AllModemsJPanel.getSingleton(), inPopup), inItem);
		SwingUtilities.invokeLater(() -> item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
	}

	private static Dialog confirmation()
	{
		for (Window window : Window.getWindows())
			if (window instanceof Dialog && window.isShowing()
					&& "Delete Modem Confirmation".equals(((Dialog) window).getTitle()))
				return (Dialog) window;
		return null;
	}
}
