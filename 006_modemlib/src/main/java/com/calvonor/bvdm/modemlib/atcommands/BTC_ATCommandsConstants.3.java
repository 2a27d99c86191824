package com.calvonor.bvdm.modemlib.atcommands;

import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemInfo;
import com.calvonor.bvdm.modemlib.modemutils.BTC_SupportedModemsInfoContainer;
import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * Holds the AT command tag names and loads the AT command file that matches a modem model. Each
 * tag's string value equals its constant name, so the names can be passed straight to
 * getATCommandValue as lookup keys.
 */
public class BTC_ATCommandsConstants {
	
	//Available AT Command names
	public static final String USB_INDEX_INFO_RESPONSE = "USB_INDEX_INFO_RESPONSE";
	public static final String USB_INDEX_SETTING_REQUEST = "USB_INDEX_SETTING_REQUEST";
	public static final String USB_INDEX_SETTING_RESPONSE = "USB_INDEX_SETTING_RESPONSE";
	
	public static final String USB_MODEM_IP_ADDRESS_INFO_REQUEST = "USB_MODEM_IP_ADDRESS_INFO_REQUEST";
	public static final String USB_MODEM_IP_ADDRESS_INFO_RESPONSE = "USB_MODEM_IP_ADDRESS_INFO_RESPONSE";
	public static final String USB_MODEM_IP_ADDRESS_SETTING_REQUEST = "USB_MODEM_IP_ADDRESS_SETTING_REQUEST";
	public static final String USB_MODEM_IP_ADDRESS_SETTING_RESPONSE = "USB_MODEM_IP_ADDRESS_SETTING_RESPONSE";
	
	public static final String USB_HOST_IP_ADDRESS_INFO_REQUEST = "USB_HOST_IP_ADDRESS_INFO_REQUEST";
	public static final String USB_HOST_IP_ADDRESS_INFO_RESPONSE = "USB_HOST_IP_ADDRESS_INFO_RESPONSE";
	public static final String USB_HOST_IP_ADDRESS_SETTING_REQUEST = "USB_HOST_IP_ADDRESS_SETTING_REQUEST";
	public static final String USB_HOST_IP_ADDRESS_SETTING_RESPONSE = "USB_HOST_IP_ADDRESS_SETTING_RESPONSE";
	
	public static final String USB_SUBNET_MASK_INFO_REQUEST = "USB_SUBNET_MASK_INFO_REQUEST";
	public static final String USB_SUBNET_MASK_INFO_RESPONSE = "USB_SUBNET_MASK_INFO_RESPONSE";
	public static final String USB_SUBNET_MASK_SETTING_REQUEST = "USB_SUBNET_MASK_SETTING_REQUEST";
	public static final String USB_SUBNET_MASK_SETTING_RESPONSE = "USB_SUBNET_MASK_SETTING_RESPONSE";
	
	public static final String MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_REQUEST = "MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_REQUEST";
	public static final String MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_RESPONSE = "MANUAL_WAN_CONNECTION_IN_ON_DEMAND_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST = "PASS_THROUGH_OVER_IP_DESTINATION_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_DESTINATION_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_DESTINATION_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_DESTINATION_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_DESTINATION_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST = "PASS_THROUGH_OVER_IP_ACTION_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_ACTION_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_ACTION_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_ACTION_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_ACTION_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST = "PASS_THROUGH_OVER_IP_PORT_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_PORT_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_PORT_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_PORT_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_PORT_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_PORT_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_PORT_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_SERVER_INACTIVITY_TIMER_SETTING_RESPONSE";
	
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_RESPONSE = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_INFO_RESPONSE";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_REQUEST = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_REQUEST";
	public static final String PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_RESPONSE = "PASS_THROUGH_OVER_IP_EXPIRATION_TIMER_SETTING_RESPONSE";
	
	public static final String WAVECOM_SPC_INDEX_INFO_REQUEST = "WAVECOM_SPC_INDEX_INFO_REQUEST";
	public static final String WAVECOM_SPC_INDEX_INFO_RESPONSE = "WAVECOM_SPC_INDEX_INFO_RESPONSE";
	public static final String WAVECOM_SPC_INDEX_SETTING_REQUEST = "WAVECOM_SPC_INDEX_SETTING_REQUEST";
	public static final String WAVECOM_SPC_INDEX_SETTING_RESPONSE = "WAVECOM_SPC_INDEX_SETTING_RESPONSE";
		
	public static final String WAVECOM_SPC_INFO_REQUEST = "WAVECOM_SPC_INFO_REQUEST";
	public static final String WAVECOM_SPC_INFO_RESPONSE = "WAVECOM_SPC_INFO_RESPONSE";
	public static final String WAVECOM_SPC_SETTING_REQUEST = "WAVECOM_SPC_SETTING_REQUEST";
	public static final String WAVECOM_SPC_SETTING_RESPONSE = "WAVECOM_SPC_SETTING_RESPONSE";
	
	public static final String WAVECOM_MDN_INDEX_INFO_REQUEST = "WAVECOM_MDN_INDEX_INFO_REQUEST";
	public static final String WAVECOM_MDN_INDEX_INFO_RESPONSE = "WAVECOM_MDN_INDEX_INFO_RESPONSE";
	public static final String WAVECOM_MDN_INDEX_SETTING_REQUEST = "WAVECOM_MDN_INDEX_SETTING_REQUEST";
	public static final String WAVECOM_MDN_INDEX_SETTING_RESPONSE = "WAVECOM_MDN_INDEX_SETTING_RESPONSE";
	
	public static final String WAVECOM_MDN_INFO_REQUEST = "WAVECOM_MDN_INFO_REQUEST";
	public static final String WAVECOM_MDN_INFO_RESPONSE = "WAVECOM_MDN_INFO_RESPONSE";
	public static final String WAVECOM_MDN_SETTING_REQUEST = "WAVECOM_MDN_SETTING_REQUEST";
	public static final String WAVECOM_MDN_SETTING_RESPONSE = "WAVECOM_MDN_SETTING_RESPONSE";
	
	public static final String WAVECOM_CMT_INFO_REQUEST = "WAVECOM_CMT_INFO_REQUEST";
	public static final String WAVECOM_CMT_INFO_RESPONSE = "WAVECOM_CMT_INFO_RESPONSE";
	public static final String WAVECOM_CMT_SETTING_REQUEST = "WAVECOM_CMT_SETTING_REQUEST";
	public static final String WAVECOM_CMT_SETTING_RESPONSE = "WAVECOM_CMT_SETTING_RESPONSE";
	
	public static final String WAVECOM_IMI_INFO_REQUEST = "WAVECOM_IMI_INFO_REQUEST";
	public static final String WAVECOM_IMI_INFO_RESPONSE = "WAVECOM_IMI_INFO_RESPONSE";
	public static final String WAVECOM_IMI_SETTING_REQUEST = "WAVECOM_IMI_SETTING_REQUEST";
	public static final String WAVECOM_IMI_SETTING_RESPONSE = "WAVECOM_IMI_SETTING_RESPONSE";
	
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_LOCK_CODE_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_LOCK_CODE_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_INDEX_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_INDEX_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_MDN_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_MDN_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_MINMSID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_MINMSID_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_SID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_SID_SETTING_REQUEST";
	public static final String SIERRA_PASSTHROUGH_ACTIVATION_NID_SETTING_REQUEST = "SIERRA_PASSTHROUGH_ACTIVATION_NID_SETTING_REQUEST";
	
	public static final String LOGFILE_DOWNLOAD_INFO_REQUEST = "LOGFILE_DOWNLOAD_INFO_REQUEST";
	public static final String LOGFILE_DOWNLOAD_INFO_RESPONSE = "LOGFILE_DOWNLOAD_INFO_RESPONSE";
	
	public static final String RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST = "RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST";
	public static final String RESTORE_MODEM_FACTORY_SETTINGS_SETTING_RESPONSE = "RESTORE_MODEM_FACTORY_SETTINGS_SETTING_RESPONSE";
	
	public static final String PASSWORD_SETTING_REQUEST = "PASSWORD_SETTING_REQUEST";
	public static final String PASSWORD_SETTING_RESPONSE = "PASSWORD_SETTING_RESPONSE";
	public static final String PASSWORD_INFO_REQUEST = "PASSWORD_INFO_REQUEST";
	public static final String PASSWORD_INFO_RESPONSE = "PASSWORD_INFO_RESPONSE";
	
	public static final String ACTION_SETTING_REQUEST = "ACTION_SETTING_REQUEST";
	public static final String ACTION_SETTING_RESPONSE = "ACTION_SETTING_RESPONSE";
	public static final String ACTION_INFO_REQUEST = "ACTION_INFO_REQUEST";
	public static final String ACTION_INFO_RESPONSE = "ACTION_INFO_RESPONSE";
	
	public static final String INTERFACE_SETTING_REQUEST = "INTERFACE_SETTING_REQUEST";
	public static final String INTERFACE_SETTING_RESPONSE = "INTERFACE_SETTING_RESPONSE";
	public static final String INTERFACE_INFO_REQUEST = "INTERFACE_INFO_REQUEST";
	public static final String INTERFACE_INFO_RESPONSE = "INTERFACE_INFO_RESPONSE";
	
	public static final String IP_PASSTHROUGH_ACTION_SETTING_REQUEST = "IP_PASSTHROUGH_ACTION_SETTING_REQUEST";
	public static final String IP_PASSTHROUGH_ACTION_SETTING_RESPONSE = "IP_PASSTHROUGH_ACTION_SETTING_RESPONSE";
	public static final String IP_PASSTHROUGH_ACTION_INFO_REQUEST = "IP_PASSTHROUGH_ACTION_INFO_REQUEST";
	public static final String IP_PASSTHROUGH_ACTION_INFO_RESPONSE = "IP_PASSTHROUGH_ACTION_INFO_RESPONSE";
	
	public static final String IP_PASSTHROUGH_CONNECTION_SETTING_REQUEST = "IP_PASSTHROUGH_CONNECTION_SETTING_REQUEST";
	public static final String IP_PASSTHROUGH_CONNECTION_SETTING_RESPONSE = "IP_PASSTHROUGH_CONNECTION_SETTING_RESPONSE";
	public static final String IP_PASSTHROUGH_CONNECTION_INFO_REQUEST = "IP_PASSTHROUGH_CONNECTION_INFO_REQUEST";
	public static final String IP_PASSTHROUGH_CONNECTION_INFO_RESPONSE = "IP_PASSTHROUGH_CONNECTION_INFO_RESPONSE";
	
	public static final String RF_STATE_INFO_REQUEST = "RF_STATE_INFO_REQUEST";
	public static final String RF_STATE_INFO_RESPONSE = "RF_STATE_INFO_RESPONSE"; 
	
	public static final String FREQUENCY_BAND_INFO_REQUEST = "FREQUENCY_BAND_INFO_REQUEST";
	public static final String FREQUENCY_BAND_INFO_RESPONSE = "FREQUENCY_BAND_INFO_RESPONSE";
	
	public static final String CHANNEL_INFO_REQUEST = "CHANNEL_INFO_REQUEST";
	public static final String CHANNEL_INFO_RESPONSE = "CHANNEL_INFO_RESPONSE";
	
	public static final String NETWORK_STRING_INFO_REQUEST = "NETWORK_STRING_INFO_REQUEST";
	public static final String NETWORK_STRING_INFO_RESPONSE = "NETWORK_STRING_INFO_RESPONSE";
	
	public static final String MOBILE_NETWORK_CODE_INFO_REQUEST = "MOBILE_NETWORK_CODE_INFO_REQUEST";
	public static final String MOBILE_NETWORK_CODE_INFO_RESPONSE = "MOBILE_NETWORK_CODE_INFO_RESPONSE";
	
	public static final String CELL_ID_INFO_REQUEST = "CELL_ID_INFO_REQUEST";
	public static final String CELL_ID_INFO_RESPONSE = "CELL_ID_INFO_RESPONSE";
	
	public static final String SLOT_CYCLE_INDEX_INFO_REQUEST = "SLOT_CYCLE_INDEX_INFO_REQUEST";
	public static final String SLOT_CYCLE_INDEX_INFO_RESPONSE = "SLOT_CYCLE_INDEX_INFO_RESPONSE";
	
	public static final String EC_IO_INFO_REQUEST = "EC_IO_INFO_REQUEST";
	public static final String EC_IO_INFO_RESPONSE = "EC_IO_INFO_RESPONSE";
	
	public static final String TX_POWER_INFO_REQUEST = "TX_POWER_INFO_REQUEST";
	public static final String TX_POWER_INFO_RESPONSE = "TX_POWER_INFO_RESPONSE";
	
	public static final String TX_ADJUSTED_INFO_REQUEST = "TX_ADJUSTED_INFO_REQUEST";
	public static final String TX_ADJUSTED_INFO_RESPONSE = "TX_ADJUSTED_INFO_RESPONSE";
	
	public static final String BIT_ERROR_RATE_INFO_REQUEST = "BIT_ERROR_RATE_INFO_REQUEST";
	public static final String BIT_ERROR_RATE_INFO_RESPONSE = "BIT_ERROR_RATE_INFO_RESPONSE";
		
	public static final String GMT_DATE_INFO_REQUEST = "GMT_DATE_INFO_REQUEST";
	public static final String GMT_DATE_INFO_RESPONSE = "GMT_DATE_INFO_RESPONSE";
	
	public static final String GMT_TIME_INFO_REQUEST = "GMT_TIME_INFO_REQUEST";
	public static final String GMT_TIME_INFO_RESPONSE = "GMT_TIME_INFO_RESPONSE";
	
	public static final String PING_KA_TIMER_INFO_REQUEST = "PING_KA_TIMER_INFO_REQUEST";
	public static final String PING_KA_TIMER_INFO_RESPONSE = "PING_KA_TIMER_INFO_RESPONSE";
	
	public static final String PING_KA_TIMER_SETTING_REQUEST = "PING_KA_TIMER_SETTING_REQUEST";
	public static final String PING_KA_TIMER_SETTING_RESPONSE = "PING_KA_TIMER_SETTING_RESPONSE";
	
	public static final String PING_KA_COUNT_INFO_REQUEST = "PING_KA_COUNT_INFO_REQUEST";
	public static final String PING_KA_COUNT_INFO_RESPONSE = "PING_KA_COUNT_INFO_RESPONSE";
	
	public static final String PING_KA_COUNT_SETTING_REQUEST = "PING_KA_COUNT_SETTING_REQUEST";
	public static final String PING_KA_COUNT_SETTING_RESPONSE = "PING_KA_COUNT_SETTING_RESPONSE";
	
	public static final String PING_KA_IP_INFO_REQUEST = "PING_KA_IP_INFO_REQUEST";
	public static final String PING_KA_IP_INFO_RESPONSE = "PING_KA_IP_INFO_RESPONSE";
	
	public static final String PING_KA_IP_SETTING_REQUEST = "PING_KA_IP_SETTING_REQUEST";
	public static final String PING_KA_IP_SETTING_RESPONSE = "PING_KA_IP_SETTING_RESPONSE";
	
	public static final String PING_KA_ACTION_INFO_REQUEST = "PING_KA_ACTION_INFO_REQUEST";
	public static final String PING_KA_ACTION_INFO_RESPONSE = "PING_KA_ACTION_INFO_RESPONSE";
	
	public static final String PING_KA_ACTION_SETTING_REQUEST = "PING_KA_ACTION_SETTING_REQUEST";
	public static final String PING_KA_ACTION_SETTING_RESPONSE = "PING_KA_ACTION_SETTING_RESPONSE";
	
	public static final String FTP_SERVER_INFO_REQUEST = "FTP_SERVER_INFO_REQUEST";
	public static final String FTP_SERVER_INFO_RESPONSE = "FTP_SERVER_INFO_RESPONSE";
	
	public static final String FTP_SERVER_SETTING_REQUEST = "FTP_SERVER_SETTING_REQUEST";
	public static final String FTP_SERVER_SETTING_RESPONSE = "FTP_SERVER_SETTING_RESPONSE";
	
	
	/**
	 * This belongs to each instance, unlike the static modem list, so each instance needs its own
	 * initialize call before commands can be looked up.
	 */
	private BTC_ParametersContainer 	atParametersContainer = null;
	
	private static BTC_SupportedModemsInfoContainer 	
								supportedModemsInfoContainer = null;

	String atCommandsFile = "";
			
	/**
	 * Returns the container with all AT Commands.
	 */
	public BTC_ParametersContainer getATParametersContainer() {
		return atParametersContainer;
	}
	
	/**
	 * Cuts a model string back to its first word so that a model reported with a trailing carrier
	 * name can still be matched. An optional "+GMM:" prefix is skipped while searching but is kept
	 * in the result. For example, "+GMM: X123 ABC" gives "+GMM: X123", "X123 ABC" gives "X123",
	 * and "X123" is returned unchanged.
	 */
	public String removeCarrier(String model){
		// The upper-cased copy is used only to find the prefix and the cut position. The returned
		// text is always taken from the caller's string, so its case is preserved.
		String newModelName = new String(model.toUpperCase());
		int start = 0;
		if (newModelName.startsWith("+GMM:"))start=5;
		
		//remove spaces till our first token
		while (Character.isSpaceChar(newModelName.charAt(start))){
			start++;
		}
		// This looks for the first plain space after the first word. Other whitespace, such as a
		// tab, does not end the word.
		start = newModelName.indexOf(" ",start) ;

		if (start !=-1){
			model = model.substring(0, start);
			return model;
		}
		
		return model;
	}
	

	/**
	 * Parses XML file that holds AT commands parameters for a specified modem model.
	 * @param inModemModel Modem model.
	 * @param inConfigPath Configuration path.
	 */
	public BTC_SupportedModemInfo initializetATParametersContainer(String inModemModel, String inConfigPath) {
		boolean status = true;
		BTC_SupportedModemInfo supportedModemInfo = null;
		String newATCommandsFile = null;
		
		if ((null == inModemModel) || (null == inConfigPath)) 
			return supportedModemInfo;
				
		// The modem list is static, so it is built only once per class, from the config path of
		// the first call. Later calls and other instances reuse it, whatever path they pass. Its
		// initialize result is checked only on the call that builds it.
		if (null == supportedModemsInfoContainer) {
			supportedModemsInfoContainer
				= new BTC_SupportedModemsInfoContainer(inConfigPath);
			status = supportedModemsInfoContainer.initialize();
		}
			
		if (status) {
			supportedModemInfo = supportedModemsInfoContainer.getModemByModel(inModemModel);
			// This is a second lookup by the first word of the model. It runs only when the exact
			// lookup found nothing and the shortened name actually differs, which avoids repeating
			// the same lookup.
			if (supportedModemInfo==null){
				String model= removeCarrier(inModemModel);
				if (!model.equalsIgnoreCase(inModemModel)){
					supportedModemInfo = supportedModemsInfoContainer.getModemByModel(model);	
				}
			}
			
			// An unknown model, or a known model without an AT_COMMANDS_FILE attribute, falls back
			// to the standard command file. So an AT file is still loaded even when this method
			// returns null.
			if ((null == supportedModemInfo)
				|| (null 
					== (newATCommandsFile
							= (String) supportedModemInfo.getAttributeValue("AT_COMMANDS_FILE")))) 
				{
					newATCommandsFile = "BTXML_StandardATCommands.xml";
				}
				
				// The command file is reloaded when its name differs from atCommandsFile or when
				// no container exists yet.
				if (!newATCommandsFile.equals(atCommandsFile) 
					|| (null == atParametersContainer)) 
				{
					// The field is replaced before initialize runs. If loading fails, the field
					// still refers to the new, uninitialized container, and later
					// getATCommandValue calls read from it.
					atParametersContainer
						= new BTC_ParametersContainer(inConfigPath, newATCommandsFile);
					if (!atParametersContainer.initialize()) {
						status = false;
						System.out.println("File " + inConfigPath + "/" + newATCommandsFile + " is missing !!!");
						System.out.println("BVDM cannot communicate with the modem.");
					}
			}		
		} else {
			status = false;
			System.out.println("WARNING :: Unable to initialize supportedModemsContainer");
			System.out.println("WARNING :: This my problem might be caused by missing files in " + inConfigPath); 
		}
		
		// This returns null for null arguments, for an unknown model, or when the modem list
		// failed to load. The load status is only printed, never returned, so a non-null result
		// does not mean the AT file was read.
		return supportedModemInfo;
	}
	
	/**
	 * Returns AT Command value based on an AT Command tag.
	 * @param inAttribute AT Command tag.
	 * @return AT Command value.
	 */
	public String getATCommandValue(String inAttribute) {	
		// This returns an empty string when nothing has been loaded yet or the tag is null.
		// Otherwise it returns whatever the container holds for the tag, which may be null for a
		// tag the file does not define.
		return ((null != atParametersContainer) && (null != inAttribute))
			 ? (String) atParametersContainer.getAttributeValue(inAttribute)
					 : "";
	}
}
