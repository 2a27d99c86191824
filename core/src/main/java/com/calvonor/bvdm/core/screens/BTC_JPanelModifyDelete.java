package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.screens.dialogs.BTC_ModemInformationJDialog;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup shown for a right click on a modem of the modem tree. Like the Add popup, its items
 * act on mouse releases only. BTC_AllModemsJPanel builds it while its singleton is still null, so
 * the handlers look the panel up only when they run.
 */
class BTC_JPanelModifyDelete extends JPopupMenu
{
	private static final long serialVersionUID = 1L;
	JMenuItem modifyJMenuItem = new JMenuItem("Modify IP...");
	JMenuItem deleteJMenuItem = new JMenuItem("Delete");

	public BTC_JPanelModifyDelete()
	{
		modifyJMenuItem.addMouseListener(new BTC_JPanelModifyDelete_modifyJMenuItem_mouseAdapter(this));
		deleteJMenuItem.addMouseListener(new BTC_JPanelModifyDelete_deleteJMenuItem_mouseAdapter(this));
		add(modifyJMenuItem);
		add(deleteJMenuItem);
	}

	/**
	 * Shows this popup at x, y in the invoker's coordinates.
	 */
	public void showPopup(Component invoker, int x, int y)
	{
		show(invoker, x, y);
	}

	/**
	 * Opens the modem information dialog on the selected modem, as the menu bar's Modify IP item does.
	 */
	public void modify_mouseReleased(MouseEvent e)
	{
		BTC_ModemInformationJDialog.getSingleton().showModifyModemDialog();
	}

	/**
	 * Deletes the selected modem after the user confirms, as the menu bar's Delete item does.
	 */
	public void delete_mouseReleased(MouseEvent e)
	{
		BTC_AllModemsJPanel.getSingleton().deleteModem();
	}
}
