/*
 * Modem stand-in for testing and trying the program: the AT command engine shared by the framed
 * data port, the raw AT port and the serial port. It answers from the state it stores.
 */
package com.calvonor.bvdm.stubs.modem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Modem stand-in (testing only): an AT engine over a store of settings keyed by command name
 * (+XNAME). "+K=v" stores v, "+K?" answers "+K: v", a bare "+K" answers its stored value. Command
 * names come from the program's own AT commands and over-the-air files, so the two agree; the
 * commands those files name for reset, firmware upgrade, FTP server, log, save, factory settings
 * and provisioning act as a modem does.
 */
public class BTC_AtEngine {

	private final BTC_ModemStandIn standIn;

	/** Settings kept as non-volatile memory: they survive a reboot. */
	private final Map<String, String> store = new TreeMap<String, String>();

	/** The program's AT commands file for the model played, tag to value. */
	private final Map<String, String> atCommands;

	/** The program's over-the-air parameters file, tag to value. */
	private final Map<String, String> otaParameters;

	/** Every command name the AT commands file uses. */
	private final Set<String> commandKeys = new HashSet<String>();

	/** Primary GPS destination command to the secondary one it writes while destination 2 is selected. */
	private final Map<String, String> secondaryGpsDestination = new HashMap<String, String>();

	/** Date and time queries, answered from the clock when they are asked. */
	private final Map<String, SimpleDateFormat> clock = new HashMap<String, SimpleDateFormat>();

	private final String model;

	private boolean echo = false;

	private BTC_Provisioning provisioning;

	BTC_AtEngine(BTC_ModemStandIn inStandIn) throws IOException {
		standIn = inStandIn;
		File cfg = configFolder(standIn.option("cfg", "core/src/main/resources/cfg/"));
		String wanted = standIn.option("model", "");
		Map<String, String> modelEntry = firstModel(new File(cfg, "BTXML_SupportedModemsInfo.xml"), wanted);
		model = wanted.isEmpty() ? modelEntry.get("MODEL") : wanted;
		String atFile = modelEntry.get("AT_COMMANDS_FILE");
		if (null == atFile || !new File(cfg, atFile).exists())
			atFile = "BTXML_StandardATCommands.xml";
		atCommands = readParameters(new File(cfg, atFile));
		otaParameters = readParameters(new File(cfg, "BTXML_BtOverTheAirParameters.xml"));
		for (String command : atCommands.values())
			commandKeys.add(keyOf(command));
		for (String tag : atCommands.keySet())
			if (tag.startsWith("GPS_SECONDARY_IP_DESTINATION_") && tag.contains("_INFO_REQUEST"))
				secondaryGpsDestination.put(keyOf(atCommands.get(tag.substring(0, tag.indexOf("_INFO_REQUEST")).replace("SECONDARY", "PRIMARY")
						+ "_SETTING_REQUEST")), keyOf(atCommands.get(tag)));
		answerFromClock("NETWORK_DATE_INFO_REQUEST", "yyyy/MM/dd", TimeZone.getDefault());
		answerFromClock("NETWORK_TIME_INFO_REQUEST", "HH:mm:ss", TimeZone.getDefault());
		answerFromClock("GMT_DATE_INFO_REQUEST", "yyyy/MM/dd", TimeZone.getTimeZone("GMT"));
		answerFromClock("GMT_TIME_INFO_REQUEST", "HH:mm:ss", TimeZone.getTimeZone("GMT"));
		provisioning = new BTC_Provisioning(this, otaParameters, atCommands);
		loadDefaults();
	}

	// ************************************* configuration ****************************************

	private static File configFolder(String path) throws IOException {
		File folder = new File(path);
		if (!new File(folder, "BTXML_SupportedModemsInfo.xml").exists()) {
			java.net.URL url = BTC_AtEngine.class.getResource("/cfg/BTXML_SupportedModemsInfo.xml");
			if (null == url || !"file".equals(url.getProtocol()))
				throw new IOException("no BTXML_SupportedModemsInfo.xml in " + folder.getAbsolutePath() + " (set cfg=<program cfg folder>)");
			folder = new File(url.getPath()).getParentFile();
		}
		return folder;
	}

	private void answerFromClock(String tag, String pattern, TimeZone zone) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(zone);
		if (null != keyOf(atCommands.get(tag)))
			clock.put(keyOf(atCommands.get(tag)), format);
	}

	private static Element parse(File file) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new IOException("cannot read " + file + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Reads a flat parameters file as the program does: upper-cased tags, \r \n \t expanded.
	 */
	static Map<String, String> readParameters(File file) throws IOException {
		Map<String, String> parameters = new HashMap<String, String>();
		if (!file.exists())
			return parameters;
		NodeList children = parse(file).getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (Node.ELEMENT_NODE == child.getNodeType())
				parameters.put(child.getNodeName().toUpperCase(), child.getTextContent().trim()
						.replace("\\r", "\r").replace("\\n", "\n").replace("\\t", "\t"));
		}
		return parameters;
	}

	/**
	 * @return the supported-model entry with the wanted model, or the first one listed
	 */
	private static Map<String, String> firstModel(File file, String wanted) throws IOException {
		NodeList entries = parse(file).getChildNodes();
		Map<String, String> first = null;
		for (int i = 0; i < entries.getLength(); i++) {
			if (Node.ELEMENT_NODE != entries.item(i).getNodeType())
				continue;
			Map<String, String> entry = new HashMap<String, String>();
			NodeList fields = entries.item(i).getChildNodes();
			for (int j = 0; j < fields.getLength(); j++)
				if (Node.ELEMENT_NODE == fields.item(j).getNodeType())
					entry.put(fields.item(j).getNodeName().toUpperCase(), fields.item(j).getTextContent().trim());
			if (null == first)
				first = entry;
			if (wanted.equals(entry.get("MODEL")))
				return entry;
		}
		if (null == first)
			throw new IOException("no model in " + file);
		return first;
	}

	/**
	 * Seeds the store with the values a freshly delivered modem has. BTC_ModemDefaults.properties
	 * holds them by the program's *_INFO_REQUEST tag; each lands in the field its *_INFO_RESPONSE
	 * template reads (e.g. "+XIPM:,X" is the second field of +XIPM).
	 */
	private void loadDefaults() throws IOException {
		Properties defaults = new Properties();
		InputStream in = BTC_AtEngine.class.getResourceAsStream("BTC_ModemDefaults.properties");
		try {
			defaults.load(in);
		} finally {
			in.close();
		}
		synchronized (store) {
			store.clear();
			for (String tag : new TreeSet<String>(defaults.stringPropertyNames())) {
				String key = keyOf(atCommands.get(tag));
				if (null == key)
					continue;
				String value = tag.startsWith("ESN_") ? standIn.option("esn", defaults.getProperty(tag)) : defaults.getProperty(tag);
				int field = fieldIndex(atCommands.get(tag.replace("_REQUEST", "_RESPONSE")));
				store.put(key, field < 0 ? value : merge(store.get(key), pad(field) + value));
			}
			put(keyOf(atCommands.get("MODEL_INFO_REQUEST")), model);
		}
	}

	private static String pad(int commas) {
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < commas; i++)
			buffer.append(',');
		return buffer.toString();
	}

	/**
	 * @return the comma field a response template reads ("+K:,X" gives 1), or -1 for the whole value
	 */
	private static int fieldIndex(String template) {
		if (null == template || template.indexOf(':') < 0 || template.indexOf('X', template.indexOf(':')) < 0)
			return -1;
		String rule = template.substring(template.indexOf(':') + 1);
		int field = 0;
		for (int i = 0; i < rule.indexOf('X'); i++)
			if (',' == rule.charAt(i))
				field++;
		return field;
	}

	/**
	 * @return the command name of an AT command value: "AT+XNAME?" gives "+XNAME", "AT&W" gives "&W"
	 */
	static String keyOf(String command) {
		if (null == command)
			return null;
		String text = command.trim();
		if (text.toUpperCase().startsWith("AT"))
			text = text.substring(2);
		int end = text.indexOf(';');
		if (end >= 0)
			text = text.substring(0, end);
		if (text.isEmpty())
			return null;
		if (Character.isLetter(text.charAt(0)) || '&' == text.charAt(0))
			return text.toUpperCase();
		int i = 1;
		while (i < text.length() && "?=\r\n ".indexOf(text.charAt(i)) < 0)
			i++;
		return text.substring(0, i).toUpperCase();
	}

	private static String[] split(String value) {
		return value.split(",", -1);
	}

	/**
	 * A setting replaces the fields it gives and keeps the ones it leaves empty or out, as
	 * "+CREG=0" keeps the registration state in "0,1".
	 */
	private static String merge(String oldValue, String newValue) {
		if (null == oldValue)
			return newValue;
		String[] oldFields = split(oldValue);
		String[] newFields = split(newValue);
		StringBuilder merged = new StringBuilder();
		for (int i = 0; i < Math.max(oldFields.length, newFields.length); i++) {
			if (i > 0)
				merged.append(',');
			merged.append(i < newFields.length && !newFields[i].isEmpty() ? newFields[i]
					: i < oldFields.length ? oldFields[i] : "");
		}
		return merged.toString();
	}

	// ************************************* transports *******************************************

	/**
	 * Answers CR-ended AT lines on a byte stream (serial port, raw AT port) until it closes. Echo
	 * follows ATE0/ATE1; empty lines (the program sends "AT+GMM\r\r") get no answer, and nothing is
	 * answered while the modem reboots.
	 */
	void serveLines(InputStream in, OutputStream out, String channel) throws IOException {
		StringBuilder line = new StringBuilder();
		int c;
		while (-1 != (c = in.read())) {
			if ('\r' != c && '\n' != c) {
				line.append((char) c);
				if ("+++".equals(line.toString())) {
					// The escape from pass-through comes without CR and is answered at once.
					line.setLength(0);
					standIn.log(channel + " <- +++");
					synchronized (out) {
						out.write("\r\nOK\r\n".getBytes("ISO-8859-1"));
						out.flush();
					}
				}
				continue;
			}
			String command = line.toString().replace("\0", "").trim();
			line.setLength(0);
			if (command.isEmpty() || standIn.isRebooting())
				continue;
			standIn.log(channel + " <- " + visible(command));
			boolean echoed = echo;
			String reply = process(command, out);
			standIn.log(channel + " -> " + visible(reply));
			synchronized (out) {
				out.write(((echoed ? command + "\r" : "") + reply).getBytes("ISO-8859-1"));
				out.flush();
			}
		}
	}

	static String visible(String text) {
		return text.replace("\r", "\\r").replace("\n", "\\n");
	}

	// ************************************* AT commands ******************************************

	/**
	 * Runs one AT command line ("AT+XNAME?;+GMR\r").
	 *
	 * @param unsolicited where lines that come later go (the serial port or raw AT connection), or
	 *        null on the framed data port, which never gets unsolicited frames
	 * @return the reply ("\r\n<line>\r\n" for each line, then "\r\nOK\r\n" or "\r\nERROR\r\n"), or
	 *         null for an empty line
	 */
	String process(String commandLine, OutputStream unsolicited) {
		String text = commandLine.replace("\0", "").trim();
		if (text.isEmpty())
			return null;
		if (!text.toUpperCase().startsWith("AT"))
			return "\r\nERROR\r\n";
		StringBuilder reply = new StringBuilder();
		boolean ok = true;
		for (String command : splitCommands(text.substring(2))) {
			List<String> lines = new ArrayList<String>();
			ok = execute(command.trim(), lines, unsolicited);
			for (String out : lines)
				reply.append("\r\n").append(out).append("\r\n");
			if (!ok)
				break;
		}
		return reply.append(ok ? "\r\nOK\r\n" : "\r\nERROR\r\n").toString();
	}

	/**
	 * Splits on ';' outside quotes: "+XNAME=a;+XMODE=1" gives two commands.
	 */
	private static List<String> splitCommands(String text) {
		List<String> commands = new ArrayList<String>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			if ('"' == text.charAt(i))
				quoted = !quoted;
			if (';' == text.charAt(i) && !quoted) {
				commands.add(text.substring(start, i));
				start = i + 1;
			}
		}
		commands.add(text.substring(start));
		return commands;
	}

	private boolean execute(String command, List<String> lines, OutputStream unsolicited) {
		if (command.isEmpty() || provisioning.handles(command, lines, unsolicited))
			return true;
		String key = keyOf(command);
		char first = command.charAt(0);
		if (Character.isLetter(first) || '&' == first)
			return executeBasic(key, lines);
		String rest = command.substring(key.length());
		if (rest.startsWith("=?")) {
			return true;
		} else if ("~NAMVAL".equals(key) && rest.startsWith("?")) {
			// The NAM read-back lists its stored fields (index,MDN,MIN,SID,NID) by name.
			String[] nam = split(stored(key) + ",,,,");
			lines.add("MDN: " + nam[1]);
			lines.add("MIN: " + nam[2]);
			lines.add("SID: " + nam[3]);
			lines.add("NID: " + nam[4]);
		} else if (rest.startsWith("=")) {
			String value = rest.substring(1);
			// The destination id chosen first (+BGPSIPDESTID=2) selects the slot the primary commands fill.
			if (secondaryGpsDestination.containsKey(key)
					&& "2".equals(stored(keyOf(atCommands.get("GPS_IP_DESTINATION_ID_SETTING_REQUEST")))))
				key = secondaryGpsDestination.get(key);
			synchronized (store) {
				// The NMEA sentence list is a list, not fields: a setting replaces it whole.
				store.put(key, key.equals(keyOf(atCommands.get("GPS_NMEA_PACKET_CONFIGURATION_SETTING_REQUEST"))) ? value
						: merge(store.get(key), value));
			}
			afterSetting(key, value);
		} else if (clock.containsKey(key) && rest.startsWith("?")) {
			SimpleDateFormat format = clock.get(key);
			synchronized (format) {
				lines.add(key + ": " + format.format(new Date()));
			}
		} else if ("+GMM".equals(key)) {
			// The program's detection reads the model as the bare first line.
			lines.add(model);
		} else if (rest.startsWith("?") || store.containsKey(key)) {
			if (key.equals(keyOf(atCommands.get("LOGFILE_DOWNLOAD_INFO_REQUEST"))))
				standIn.writeLogArchive();
			lines.add(key + ": " + stored(key));
		}
		return true;
	}

	/**
	 * Basic commands: E0/E1 echo, Z reset, &F factory settings, &W save; others are accepted.
	 */
	private boolean executeBasic(String key, List<String> lines) {
		if (key.matches("E[01]?")) {
			echo = key.endsWith("1");
		} else if (key.startsWith("Z")) {
			standIn.log("reset (" + key + ")");
			standIn.reboot(300);
		} else if (key.equals(keyOf(atCommands.get("RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST"))) || "&F".equals(key)) {
			try {
				loadDefaults();
			} catch (IOException e) {
				return false;
			}
		} else if ("I".equals(key)) {
			lines.add(model);
			lines.add(stored(keyOf(atCommands.get("FIRMWARE_VERSION_INFO_REQUEST"))));
		}
		return true;
	}

	/**
	 * What a setting sets in motion: the reset command reboots, the firmware-upgrade command
	 * installs the uploaded file and reboots, the factory-settings command restores the defaults.
	 */
	private void afterSetting(String key, String value) {
		if (key.equals(keyOf(atCommands.get("RESET_SETING_REQUEST")))) {
			standIn.log("reset (" + key + ")");
			standIn.reboot(300);
		} else if (key.equals(keyOf(atCommands.get("FIRMWARE_UPGRADE_SETING_REQUEST"))) && !"0".equals(value)) {
			String packageType = upgradePackageField(0);
			standIn.log("firmware upgrade " + value + ", package " + packageType);
			if (packageType.startsWith("TTL_CONF") || packageType.startsWith("PRL_UPD") || packageType.startsWith("APP")) {
				// Configuration and application packages install without a reboot.
				installUpgrade();
			} else {
				standIn.reboot(2000);
			}
		} else if (key.equals(keyOf(atCommands.get("RESTORE_MODEM_FACTORY_SETTINGS_SETTING_REQUEST")))) {
			try {
				loadDefaults();
			} catch (IOException e) {
				standIn.log("factory settings: " + e);
			}
		} else if ("~NAMVAL".equals(key) && split(value).length >= 3) {
			// A NAM activation programs the phone number (MDN) and MSID the modem then reports.
			put(keyOf(atCommands.get("PHONE_NUMBER_INFO_REQUEST")), split(value)[1]);
			put(keyOf(atCommands.get("MSID_INFO_REQUEST")), split(value)[2]);
		} else if ("+WMDN".equals(key)) {
			put(keyOf(atCommands.get("PHONE_NUMBER_INFO_REQUEST")), value);
		}
		String index = split(value)[0];
		if (index.matches("\\d+") && commandKeys.contains(key + index))
			put(key + index, value);	// an indexed list entry (+BPF=7,...) is read back as +BPF7
	}

	/**
	 * @return a 16-byte field of the uploaded upgrade package (0 type, 1 version, 2 date, 3 model)
	 */
	private String upgradePackageField(int field) {
		File upload = new File(standIn.getFtpFolder(), "btfw.bin");
		byte[] bytes = new byte[16];
		try {
			RandomAccessFile file = new RandomAccessFile(upload, "r");
			try {
				file.seek(16L * field);
				file.readFully(bytes);
			} finally {
				file.close();
			}
		} catch (IOException e) {
			return "";
		}
		return new String(bytes).replace("\0", "").trim();
	}

	/**
	 * Installs the uploaded package: its version becomes the firmware version; an upgrade started
	 * with auto-close (3) goes back to idle by itself.
	 */
	private void installUpgrade() {
		String upgradeKey = keyOf(atCommands.get("FIRMWARE_UPGRADE_SETING_REQUEST"));
		String versionKey = keyOf(atCommands.get("FIRMWARE_VERSION_INFO_REQUEST"));
		String version = upgradePackageField(1);
		synchronized (store) {
			if (null != versionKey && !version.isEmpty()) {
				String current = stored(versionKey);
				store.put(versionKey, current.matches(".*FW:[^ ]+.*") ? current.replaceFirst("FW:[^ ]+", "FW:" + version) : ",FW:" + version);
			}
			if (null != upgradeKey && "3".equals(store.get(upgradeKey)))
				store.put(upgradeKey, "0");
		}
		standIn.log("firmware installed: FW:" + version + " in " + stored(versionKey));
	}

	/**
	 * A reboot: an upgrade in progress is installed, and the settings held only in RAM (FTP server,
	 * pass-through, echo, provisioning in progress) go back to their power-on state.
	 */
	void reboot() {
		String upgradeKey = keyOf(atCommands.get("FIRMWARE_UPGRADE_SETING_REQUEST"));
		if (null != upgradeKey && !"0".equals(stored(upgradeKey)) && !stored(upgradeKey).isEmpty())
			installUpgrade();
		synchronized (store) {
			String ftpKey = keyOf(atCommands.get("FTP_SERVER_SETTING_REQUEST"));
			if (null != ftpKey)
				store.put(ftpKey, "0");
			String passThroughKey = keyOf(atCommands.get("PASS_THROUGH_OVER_IP_ACTION_SETTING_REQUEST"));
			if (null != passThroughKey)
				store.put(passThroughKey, merge(store.get(passThroughKey), "0"));
		}
		echo = false;
		provisioning.reboot();
	}

	// ************************************* state ************************************************

	String stored(String key) {
		synchronized (store) {
			String value = store.get(key);
			return null == value ? "" : value;
		}
	}

	void put(String key, String value) {
		if (null == key)
			return;
		synchronized (store) {
			store.put(key, value);
		}
	}

	boolean isFtpServerOn() {
		String ftpKey = keyOf(atCommands.get("FTP_SERVER_SETTING_REQUEST"));
		return null == ftpKey || stored(ftpKey).startsWith("1");
	}

	String getModel() {
		return model;
	}

	String getEsn() {
		String value = stored(keyOf(atCommands.get("ESN_INFO_REQUEST")));
		return value.isEmpty() ? standIn.option("esn", "") : value;
	}

	String describeState() {
		StringBuilder text = new StringBuilder("model=" + model + "\n");
		synchronized (store) {
			for (Map.Entry<String, String> entry : store.entrySet())
				text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
		}
		return text.toString();
	}

	BTC_ModemStandIn getStandIn() {
		return standIn;
	}
}
