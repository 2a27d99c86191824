/*
 * Stores port-forwarding data for one modem message in two shapes that never feed each other. The
 * first is a single entry (index, WAN port, protocol, destination IP and port), which getATCommand
 * turns into a setting command. The second is a table of forty numbered slots per field, which
 * setATResponse fills from a parsed modem reply and clone copies. Every indexed accessor picks its
 * slot by comparing a key string against "1" to "40" in an if-else chain, so any other key reads
 * as "" and writes nothing. Protocols are kept as the codes "0" (UDP) and "1" (TCP), and the
 * AsString helpers translate them both ways.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * The parsing, attribute lookup, command building, message type and AT command constants all come
 * from inherited members (matchAtResponseToNeededFields, getAttriuteValue, buildSettingATCommand,
 * setAbsoluteMsgType, ATCommandsConstants). This class only holds the values and maps each slot to
 * a fixed attribute or command key.
 */
public class BTC_ModemPortForwardingInfoMessage extends BTC_ModemPortForwardingInfoRequestMessage{
	/**
	 * The single entry is read by the no-index getters, by getATCommand and by clone, and
	 * setATResponse never writes it. All five fields start as "" rather than null, so the equals
	 * calls made on them do not throw until a setter stores null. An unset WAN port of "" is not
	 * "0", so getATCommand takes its full five-pair branch by default.
	 */
	private String index = "";
	private String wanPort = "";
	private String protocol = "";
	private String destinationIp = "";
	private String destinationPort = "";

	/**
	 * WAN (source) port slots 1 to 40, filled by setATResponse from the
	 * PORT_FORWARDING_SOURCE_PORT_* attributes. To add a slot you need a new field plus a new
	 * branch in getWanPort(String) and setWanPort(String, String), a new entry in clone's key
	 * array and a new lookup in setATResponse. If any of these is missed, the slot is silently
	 * skipped.
	 */
	private String wanPort1 = "";
	private String wanPort2 = "";
	private String wanPort3 = "";
	private String wanPort4 = "";
	private String wanPort5 = "";
	
	private String wanPort6 = "";
	private String wanPort7 = "";
	private String wanPort8 = "";
	private String wanPort9 = "";
	private String wanPort10 = "";
	
	private String wanPort11 = "";
	private String wanPort12 = "";
	private String wanPort13 = "";
	private String wanPort14 = "";
	private String wanPort15 = "";
	
	private String wanPort16 = "";
	private String wanPort17 = "";
	private String wanPort18 = "";
	private String wanPort19 = "";
	private String wanPort20 = "";
	
	private String wanPort21 = "";
	private String wanPort22 = "";
	private String wanPort23 = "";
	private String wanPort24 = "";
	private String wanPort25 = "";
	
	private String wanPort26 = "";
	private String wanPort27 = "";
	private String wanPort28 = "";
	private String wanPort29 = "";
	private String wanPort30 = "";
	
	private String wanPort31 = "";
	private String wanPort32 = "";
	private String wanPort33 = "";
	private String wanPort34 = "";
	private String wanPort35 = "";
	
	private String wanPort36 = "";
	private String wanPort37 = "";
	private String wanPort38 = "";
	private String wanPort39 = "";
	private String wanPort40 = "";
	
	/**
	 * Protocol slots hold the raw codes as received, normally "0" or "1".
	 * getProtocolAsString(String) turns a code into "UDP" or "TCP" only when it reads one of those
	 * two exact strings.
	 */
	private String protocol1 = "";
	private String protocol2 = "";
	private String protocol3 = "";
	private String protocol4 = "";
	private String protocol5 = "";

	private String protocol6 = "";
	private String protocol7 = "";
	private String protocol8 = "";
	private String protocol9 = "";
	private String protocol10 = "";
	
	private String protocol11 = "";
	private String protocol12 = "";
	private String protocol13 = "";
	private String protocol14 = "";
	private String protocol15 = "";
	
	private String protocol16 = "";
	private String protocol17 = "";
	private String protocol18 = "";
	private String protocol19 = "";
	private String protocol20 = "";
	
	private String protocol21 = "";
	private String protocol22 = "";
	private String protocol23 = "";
	private String protocol24 = "";
	private String protocol25 = "";
	
	private String protocol26 = "";
	private String protocol27 = "";
	private String protocol28 = "";
	private String protocol29 = "";
	private String protocol30 = "";
	
	private String protocol31 = "";
	private String protocol32 = "";
	private String protocol33 = "";
	private String protocol34 = "";
	private String protocol35 = "";
	
	private String protocol36 = "";
	private String protocol37 = "";
	private String protocol38 = "";
	private String protocol39 = "";
	private String protocol40 = "";
	
	/**
	 * Destination IP slots hold the text exactly as returned by the attribute lookup. No format
	 * check is made on store or read.
	 */
	private String destinationIp1 = "";
	private String destinationIp2 = "";
	private String destinationIp3 = "";
	private String destinationIp4 = "";
	private String destinationIp5 = "";
	
	private String destinationIp6 = "";
	private String destinationIp7 = "";
	private String destinationIp8 = "";
	private String destinationIp9 = "";
	private String destinationIp10 = "";
	
	private String destinationIp11 = "";
	private String destinationIp12 = "";
	private String destinationIp13 = "";
	private String destinationIp14 = "";
	private String destinationIp15 = "";
	
	private String destinationIp16 = "";
	private String destinationIp17 = "";
	private String destinationIp18 = "";
	private String destinationIp19 = "";
	private String destinationIp20 = "";
	
	private String destinationIp21 = "";
	private String destinationIp22 = "";
	private String destinationIp23 = "";
	private String destinationIp24 = "";
	private String destinationIp25 = "";
	
	private String destinationIp26 = "";
	private String destinationIp27 = "";
	private String destinationIp28 = "";
	private String destinationIp29 = "";
	private String destinationIp30 = "";
	
	private String destinationIp31 = "";
	private String destinationIp32 = "";
	private String destinationIp33 = "";
	private String destinationIp34 = "";
	private String destinationIp35 = "";
	
	private String destinationIp36 = "";
	private String destinationIp37 = "";
	private String destinationIp38 = "";
	private String destinationIp39 = "";
	private String destinationIp40 = "";
	
	/**
	 * Destination port slots are written only through the indexed setter, which cuts the value at
	 * its first "\r\n" and then at its first "\n\r". What is stored therefore contains neither
	 * pair.
	 */
	private String destinationPort1 = "";
	private String destinationPort2 = "";
	private String destinationPort3 = "";
	private String destinationPort4 = "";
	private String destinationPort5 = "";
	
	private String destinationPort6 = "";
	private String destinationPort7 = "";
	private String destinationPort8 = "";
	private String destinationPort9 = "";
	private String destinationPort10 = "";
	
	private String destinationPort11 = "";
	private String destinationPort12 = "";
	private String destinationPort13 = "";
	private String destinationPort14 = "";
	private String destinationPort15 = "";
	
	private String destinationPort16 = "";
	private String destinationPort17 = "";
	private String destinationPort18 = "";
	private String destinationPort19 = "";
	private String destinationPort20 = "";
	
	private String destinationPort21 = "";
	private String destinationPort22 = "";
	private String destinationPort23 = "";
	private String destinationPort24 = "";
	private String destinationPort25 = "";
	
	private String destinationPort26 = "";
	private String destinationPort27 = "";
	private String destinationPort28 = "";
	private String destinationPort29 = "";
	private String destinationPort30 = "";
	
	private String destinationPort31 = "";
	private String destinationPort32 = "";
	private String destinationPort33 = "";
	private String destinationPort34 = "";
	private String destinationPort35 = "";
	
	private String destinationPort36 = "";
	private String destinationPort37 = "";
	private String destinationPort38 = "";
	private String destinationPort39 = "";
	private String destinationPort40 = "";
	
	
	/**
	 * The index of the single entry. It does not select a slot; it is only sent as the value of
	 * the index setting command in getATCommand and copied by clone.
	 */
	public String getIndex(){
		return this.index;
	}
	/**
	 * When this holds exactly "0", getATCommand sends the shorter three-command form without
	 * destination IP and port.
	 */
	public String getWanPort(){
		return this.wanPort;
		
	}
	public String getProtocol(){
		return this.protocol;
	}
	/**
	 * Maps "0" to "UDP" and "1" to "TCP"; any other code, including the initial "", yields "". If
	 * a null was stored through setProtocol(String), the equals call throws NullPointerException.
	 */
	public String getProtocolAsString(){
		String retVal = "";
		if(getProtocol().equals("0"))
			retVal = "UDP";
		else if(getProtocol().equals("1"))
			retVal = "TCP";
		
		// retVal keeps its "" default when neither branch matched, so callers cannot tell an
		// unknown code from an unset one.
		return retVal;
	}
	/**
	 * Destination IP of the single entry, returned as stored; getATCommand sends it only when the
	 * WAN port is not "0".
	 */
	public String getDestinationIp(){
		return this.destinationIp;
	}
	/**
	 * Destination port of the single entry, stored by the one-argument setter without any
	 * line-break cutting.
	 */
	public String getDestinationPort(){
		return this.destinationPort;
	}
	
	
	
	/**
	 * Finds the slot by exact string match against "1" to "40", checked in order, so slot 40 costs
	 * forty comparisons. "7" finds slot 7, but "07", " 7" or "41" match nothing and the initial ""
	 * is returned. A null key throws NullPointerException on the first comparison.
	 */
	public String getWanPort(String index){
		String retVal = "";
		if(index.equals("1"))
			retVal = this.wanPort1;
		else if(index.equals("2"))
			retVal = this.wanPort2;
		else if(index.equals("3"))
			retVal = this.wanPort3;
		else if(index.equals("4"))
			retVal = this.wanPort4;
		else if(index.equals("5"))
			retVal = this.wanPort5;
		else if(index.equals("6"))
			retVal = this.wanPort6;
		else if(index.equals("7"))
			retVal = this.wanPort7;
		else if(index.equals("8"))
			retVal = this.wanPort8;
		else if(index.equals("9"))
			retVal = this.wanPort9;
		else if(index.equals("10"))
			retVal = this.wanPort10;
		else if(index.equals("11"))
			retVal = this.wanPort11;
		else if(index.equals("12"))
			retVal = this.wanPort12;
		else if(index.equals("13"))
			retVal = this.wanPort13;
		else if(index.equals("14"))
			retVal = this.wanPort14;
		else if(index.equals("15"))
			retVal = this.wanPort15;
		else if(index.equals("16"))
			retVal = this.wanPort16;
		else if(index.equals("17"))
			retVal = this.wanPort17;
		else if(index.equals("18"))
			retVal = this.wanPort18;
		else if(index.equals("19"))
			retVal = this.wanPort19;
		else if(index.equals("20"))
			retVal = this.wanPort20;
		else if(index.equals("21"))
			retVal = this.wanPort21;
		else if(index.equals("22"))
			retVal = this.wanPort22;
		else if(index.equals("23"))
			retVal = this.wanPort23;
		else if(index.equals("24"))
			retVal = this.wanPort24;
		else if(index.equals("25"))
			retVal = this.wanPort25;
		else if(index.equals("26"))
			retVal = this.wanPort26;
		else if(index.equals("27"))
			retVal = this.wanPort27;
		else if(index.equals("28"))
			retVal = this.wanPort28;
		else if(index.equals("29"))
			retVal = this.wanPort29;
		else if(index.equals("30"))
			retVal = this.wanPort30;
		else if(index.equals("31"))
			retVal = this.wanPort31;
		else if(index.equals("32"))
			retVal = this.wanPort32;
		else if(index.equals("33"))
			retVal = this.wanPort33;
		else if(index.equals("34"))
			retVal = this.wanPort34;
		else if(index.equals("35"))
			retVal = this.wanPort35;
		else if(index.equals("36"))
			retVal = this.wanPort36;
		else if(index.equals("37"))
			retVal = this.wanPort37;
		else if(index.equals("38"))
			retVal = this.wanPort38;
		else if(index.equals("39"))
			retVal = this.wanPort39;
		else if(index.equals("40"))
			retVal = this.wanPort40;
		
		// Returns whatever the slot holds, which may be null only if a caller stored null through
		// setWanPort(String, String).
		return retVal;
	}
	
	/**
	 * Looks the slot up through getProtocol(String), calling it at most twice. Example: slot 5
	 * holding "1" fails the "0" test, passes the "1" test and gives "TCP". An unknown key makes
	 * getProtocol return "", so this returns "" as well.
	 */
	public String getProtocolAsString(String inIndex){
		String retVal = "";
		if(getProtocol(inIndex).equals("0"))
			retVal = "UDP";
		else if(getProtocol(inIndex).equals("1"))
			retVal = "TCP";
		
		return retVal;
	}
	
	/**
	 * Returns the raw protocol code of the slot chosen by exact key match; unknown keys return ""
	 * and a null key throws NullPointerException.
	 */
	public String getProtocol(String inIndex){
		String retVal = "";
		if(inIndex.equals("1"))
			retVal = this.protocol1;
		else if(inIndex.equals("2"))
			retVal = this.protocol2;
		else if(inIndex.equals("3"))
			retVal = this.protocol3;
		else if(inIndex.equals("4"))
			retVal = this.protocol4;
		else if(inIndex.equals("5"))
			retVal = this.protocol5;
		else if(inIndex.equals("6"))
			retVal = this.protocol6;
		else if(inIndex.equals("7"))
			retVal = this.protocol7;
		else if(inIndex.equals("8"))
			retVal = this.protocol8;
		else if(inIndex.equals("9"))
			retVal = this.protocol9;
		else if(inIndex.equals("10"))
			retVal = this.protocol10;
		else if(inIndex.equals("11"))
			retVal = this.protocol11;
		else if(inIndex.equals("12"))
			retVal = this.protocol12;
		else if(inIndex.equals("13"))
			retVal = this.protocol13;
		else if(inIndex.equals("14"))
			retVal = this.protocol14;
		else if(inIndex.equals("15"))
			retVal = this.protocol15;
		else if(inIndex.equals("16"))
			retVal = this.protocol16;
		else if(inIndex.equals("17"))
			retVal = this.protocol17;
		else if(inIndex.equals("18"))
			retVal = this.protocol18;
		else if(inIndex.equals("19"))
			retVal = this.protocol19;
		else if(inIndex.equals("20"))
			retVal = this.protocol20;
		else if(inIndex.equals("21"))
			retVal = this.protocol21;
		else if(inIndex.equals("22"))
			retVal = this.protocol22;
		else if(inIndex.equals("23"))
			retVal = this.protocol23;
		else if(inIndex.equals("24"))
			retVal = this.protocol24;
		else if(inIndex.equals("25"))
			retVal = this.protocol25;
		else if(inIndex.equals("26"))
			retVal = this.protocol26;
		else if(inIndex.equals("27"))
			retVal = this.protocol27;
		else if(inIndex.equals("28"))
			retVal = this.protocol28;
		else if(inIndex.equals("29"))
			retVal = this.protocol29;
		else if(inIndex.equals("30"))
			retVal = this.protocol30;
		else if(inIndex.equals("31"))
			retVal = this.protocol31;
		else if(inIndex.equals("32"))
			retVal = this.protocol32;
		else if(inIndex.equals("33"))
			retVal = this.protocol33;
		else if(inIndex.equals("34"))
			retVal = this.protocol34;
		else if(inIndex.equals("35"))
			retVal = this.protocol35;
		else if(inIndex.equals("36"))
			retVal = this.protocol36;
		else if(inIndex.equals("37"))
			retVal = this.protocol37;
		else if(inIndex.equals("38"))
			retVal = this.protocol38;
		else if(inIndex.equals("39"))
			retVal = this.protocol39;
		else if(inIndex.equals("40"))
			retVal = this.protocol40;
		
		// An empty result can mean an unknown key, an unset slot or an empty code from the modem;
		// nothing here tells them apart.
		return retVal;
	}
	
	/**
	 * Same lookup scheme as the other indexed getters: exact match on "1" to "40", "" for any
	 * other key, and NullPointerException for a null key.
	 */
	public String getDestinationIp(String inIndex){
		String retVal = "";
		
		if(inIndex.equals("1"))
			retVal = this.destinationIp1;
		else if(inIndex.equals("2"))
			retVal = this.destinationIp2;
		else if(inIndex.equals("3"))
			retVal = this.destinationIp3;
		else if(inIndex.equals("4"))
			retVal = this.destinationIp4;
		else if(inIndex.equals("5"))
			retVal = this.destinationIp5;
		else if(inIndex.equals("6"))
			retVal = this.destinationIp6;
		else if(inIndex.equals("7"))
			retVal = this.destinationIp7;
		else if(inIndex.equals("8"))
			retVal = this.destinationIp8;
		else if(inIndex.equals("9"))
			retVal = this.destinationIp9;
		else if(inIndex.equals("10"))
			retVal = this.destinationIp10;
		else if(inIndex.equals("11"))
			retVal = this.destinationIp11;
		else if(inIndex.equals("12"))
			retVal = this.destinationIp12;
		else if(inIndex.equals("13"))
			retVal = this.destinationIp13;
		else if(inIndex.equals("14"))
			retVal = this.destinationIp14;
		else if(inIndex.equals("15"))
			retVal = this.destinationIp15;
		else if(inIndex.equals("16"))
			retVal = this.destinationIp16;
		else if(inIndex.equals("17"))
			retVal = this.destinationIp17;
		else if(inIndex.equals("18"))
			retVal = this.destinationIp18;
		else if(inIndex.equals("19"))
			retVal = this.destinationIp19;
		else if(inIndex.equals("20"))
			retVal = this.destinationIp20;
		else if(inIndex.equals("21"))
			retVal = this.destinationIp21;
		else if(inIndex.equals("22"))
			retVal = this.destinationIp22;
		else if(inIndex.equals("23"))
			retVal = this.destinationIp23;
		else if(inIndex.equals("24"))
			retVal = this.destinationIp24;
		else if(inIndex.equals("25"))
			retVal = this.destinationIp25;
		else if(inIndex.equals("26"))
			retVal = this.destinationIp26;
		else if(inIndex.equals("27"))
			retVal = this.destinationIp27;
		else if(inIndex.equals("28"))
			retVal = this.destinationIp28;
		else if(inIndex.equals("29"))
			retVal = this.destinationIp29;
		else if(inIndex.equals("30"))
			retVal = this.destinationIp30;
		else if(inIndex.equals("31"))
			retVal = this.destinationIp31;
		else if(inIndex.equals("32"))
			retVal = this.destinationIp32;
		else if(inIndex.equals("33"))
			retVal = this.destinationIp33;
		else if(inIndex.equals("34"))
			retVal = this.destinationIp34;
		else if(inIndex.equals("35"))
			retVal = this.destinationIp35;
		else if(inIndex.equals("36"))
			retVal = this.destinationIp36;
		else if(inIndex.equals("37"))
			retVal = this.destinationIp37;
		else if(inIndex.equals("38"))
			retVal = this.destinationIp38;
		else if(inIndex.equals("39"))
			retVal = this.destinationIp39;
		else if(inIndex.equals("40"))
			retVal = this.destinationIp40;
		
		// The IP comes back exactly as setATResponse or a caller stored it.
		return retVal;
	}
	/**
	 * Returns the port as stored, so for values written through the indexed setter any text after
	 * the first line-break pair is already gone.
	 */
	public String getDestinationPort(String inIndex){
		String retVal = "";
		if(inIndex.equals("1"))
			retVal = this.destinationPort1;
		else if(inIndex.equals("2"))
			retVal = this.destinationPort2;
		else if(inIndex.equals("3"))
			retVal = this.destinationPort3;
		else if(inIndex.equals("4"))
			retVal = this.destinationPort4;
		else if(inIndex.equals("5"))
			retVal = this.destinationPort5;
		else if(inIndex.equals("6"))
			retVal = this.destinationPort6;
		else if(inIndex.equals("7"))
			retVal = this.destinationPort7;
		else if(inIndex.equals("8"))
			retVal = this.destinationPort8;
		else if(inIndex.equals("9"))
			retVal = this.destinationPort9;
		else if(inIndex.equals("10"))
			retVal = this.destinationPort10;
		else if(inIndex.equals("11"))
			retVal = this.destinationPort11;
		else if(inIndex.equals("12"))
			retVal = this.destinationPort12;
		else if(inIndex.equals("13"))
			retVal = this.destinationPort13;
		else if(inIndex.equals("14"))
			retVal = this.destinationPort14;
		else if(inIndex.equals("15"))
			retVal = this.destinationPort15;
		else if(inIndex.equals("16"))
			retVal = this.destinationPort16;
		else if(inIndex.equals("17"))
			retVal = this.destinationPort17;
		else if(inIndex.equals("18"))
			retVal = this.destinationPort18;
		else if(inIndex.equals("19"))
			retVal = this.destinationPort19;
		else if(inIndex.equals("20"))
			retVal = this.destinationPort20;
		else if(inIndex.equals("21"))
			retVal = this.destinationPort21;
		else if(inIndex.equals("22"))
			retVal = this.destinationPort22;
		else if(inIndex.equals("23"))
			retVal = this.destinationPort23;
		else if(inIndex.equals("24"))
			retVal = this.destinationPort24;
		else if(inIndex.equals("25"))
			retVal = this.destinationPort25;
		else if(inIndex.equals("26"))
			retVal = this.destinationPort26;
		else if(inIndex.equals("27"))
			retVal = this.destinationPort27;
		else if(inIndex.equals("28"))
			retVal = this.destinationPort28;
		else if(inIndex.equals("29"))
			retVal = this.destinationPort29;
		else if(inIndex.equals("30"))
			retVal = this.destinationPort30;
		else if(inIndex.equals("31"))
			retVal = this.destinationPort31;
		else if(inIndex.equals("32"))
			retVal = this.destinationPort32;
		else if(inIndex.equals("33"))
			retVal = this.destinationPort33;
		else if(inIndex.equals("34"))
			retVal = this.destinationPort34;
		else if(inIndex.equals("35"))
			retVal = this.destinationPort35;
		else if(inIndex.equals("36"))
			retVal = this.destinationPort36;
		else if(inIndex.equals("37"))
			retVal = this.destinationPort37;
		else if(inIndex.equals("38"))
			retVal = this.destinationPort38;
		else if(inIndex.equals("39"))
			retVal = this.destinationPort39;
		else if(inIndex.equals("40"))
			retVal = this.destinationPort40;
		
		return retVal;
	}
	
	/**
	 * The value comes first and the key second, the reverse of the usual key-value order; swapping
	 * them normally matches no key and silently stores nothing. The value is stored unchanged,
	 * null included.
	 */
	public void setWanPort(String inWanPort, String inIndex){
		if(inIndex.equals("1"))
			this.wanPort1 = inWanPort;
		else if(inIndex.equals("2"))
			this.wanPort2 = inWanPort;
		else if(inIndex.equals("3"))
			this.wanPort3 = inWanPort;
		else if(inIndex.equals("4"))
			this.wanPort4 = inWanPort;
		else if(inIndex.equals("5"))
			this.wanPort5 = inWanPort;
		else if(inIndex.equals("6"))
			this.wanPort6 = inWanPort;
		else if(inIndex.equals("7"))
			this.wanPort7 = inWanPort;
		else if(inIndex.equals("8"))
			this.wanPort8 = inWanPort;
		else if(inIndex.equals("9"))
			this.wanPort9 = inWanPort;
		else if(inIndex.equals("10"))
			this.wanPort10 = inWanPort;
		else if(inIndex.equals("11"))
			this.wanPort11 = inWanPort;
		else if(inIndex.equals("12"))
			this.wanPort12 = inWanPort;
		else if(inIndex.equals("13"))
			this.wanPort13 = inWanPort;
		else if(inIndex.equals("14"))
			this.wanPort14 = inWanPort;
		else if(inIndex.equals("15"))
			this.wanPort15 = inWanPort;
		else if(inIndex.equals("16"))
			this.wanPort16 = inWanPort;
		else if(inIndex.equals("17"))
			this.wanPort17 = inWanPort;
		else if(inIndex.equals("18"))
			this.wanPort18 = inWanPort;
		else if(inIndex.equals("19"))
			this.wanPort19 = inWanPort;
		else if(inIndex.equals("20"))
			this.wanPort20 = inWanPort;
		else if(inIndex.equals("21"))
			this.wanPort21 = inWanPort;
		else if(inIndex.equals("22"))
			this.wanPort22 = inWanPort;
		else if(inIndex.equals("23"))
			this.wanPort23 = inWanPort;
		else if(inIndex.equals("24"))
			this.wanPort24 = inWanPort;
		else if(inIndex.equals("25"))
			this.wanPort25 = inWanPort;
		else if(inIndex.equals("26"))
			this.wanPort26 = inWanPort;
		else if(inIndex.equals("27"))
			this.wanPort27 = inWanPort;
		else if(inIndex.equals("28"))
			this.wanPort28 = inWanPort;
		else if(inIndex.equals("29"))
			this.wanPort29 = inWanPort;
		else if(inIndex.equals("30"))
			this.wanPort30 = inWanPort;
		else if(inIndex.equals("31"))
			this.wanPort31 = inWanPort;
		else if(inIndex.equals("32"))
			this.wanPort32 = inWanPort;
		else if(inIndex.equals("33"))
			this.wanPort33 = inWanPort;
		else if(inIndex.equals("34"))
			this.wanPort34 = inWanPort;
		else if(inIndex.equals("35"))
			this.wanPort35 = inWanPort;
		else if(inIndex.equals("36"))
			this.wanPort36 = inWanPort;
		else if(inIndex.equals("37"))
			this.wanPort37 = inWanPort;
		else if(inIndex.equals("38"))
			this.wanPort38 = inWanPort;
		else if(inIndex.equals("39"))
			this.wanPort39 = inWanPort;
		else if(inIndex.equals("40"))
			this.wanPort40 = inWanPort;
	}
	/**
	 * The code is stored without checking it is "0" or "1". A value such as "TCP" is kept and
	 * later reads back as "" from getProtocolAsString(String); setProtocolAsString(String, String)
	 * does the conversion instead.
	 */
	public void setProtocol(String inProtocol, String inIndex){
		if(inIndex.equals("1"))
			this.protocol1 = inProtocol;
		else if(inIndex.equals("2"))
			this.protocol2 = inProtocol;
		else if(inIndex.equals("3"))
			this.protocol3 = inProtocol;
		else if(inIndex.equals("4"))
			this.protocol4 = inProtocol;
		else if(inIndex.equals("5"))
			this.protocol5 = inProtocol;
		else if(inIndex.equals("6"))
			this.protocol6 = inProtocol;
		else if(inIndex.equals("7"))
			this.protocol7 = inProtocol;
		else if(inIndex.equals("8"))
			this.protocol8 = inProtocol;
		else if(inIndex.equals("9"))
			this.protocol9 = inProtocol;
		else if(inIndex.equals("10"))
			this.protocol10 = inProtocol;
		else if(inIndex.equals("11"))
			this.protocol11 = inProtocol;
		else if(inIndex.equals("12"))
			this.protocol12 = inProtocol;
		else if(inIndex.equals("13"))
			this.protocol13 = inProtocol;
		else if(inIndex.equals("14"))
			this.protocol14 = inProtocol;
		else if(inIndex.equals("15"))
			this.protocol15 = inProtocol;
		else if(inIndex.equals("16"))
			this.protocol16 = inProtocol;
		else if(inIndex.equals("17"))
			this.protocol17 = inProtocol;
		else if(inIndex.equals("18"))
			this.protocol18 = inProtocol;
		else if(inIndex.equals("19"))
			this.protocol19 = inProtocol;
		else if(inIndex.equals("20"))
			this.protocol20 = inProtocol;		
		else if(inIndex.equals("21"))
			this.protocol21 = inProtocol;
		else if(inIndex.equals("22"))
			this.protocol22 = inProtocol;
		else if(inIndex.equals("23"))
			this.protocol23 = inProtocol;
		else if(inIndex.equals("24"))
			this.protocol24 = inProtocol;
		else if(inIndex.equals("25"))
			this.protocol25 = inProtocol;		
		else if(inIndex.equals("26"))
			this.protocol26 = inProtocol;
		else if(inIndex.equals("27"))
			this.protocol27 = inProtocol;
		else if(inIndex.equals("28"))
			this.protocol28 = inProtocol;
		else if(inIndex.equals("29"))
			this.protocol29 = inProtocol;
		else if(inIndex.equals("30"))
			this.protocol30 = inProtocol;		
		else if(inIndex.equals("31"))
			this.protocol31 = inProtocol;
		else if(inIndex.equals("32"))
			this.protocol32 = inProtocol;
		else if(inIndex.equals("33"))
			this.protocol33 = inProtocol;
		else if(inIndex.equals("34"))
			this.protocol34 = inProtocol;
		else if(inIndex.equals("35"))
			this.protocol35 = inProtocol;		
		else if(inIndex.equals("36"))
			this.protocol36 = inProtocol;
		else if(inIndex.equals("37"))
			this.protocol37 = inProtocol;
		else if(inIndex.equals("38"))
			this.protocol38 = inProtocol;
		else if(inIndex.equals("39"))
			this.protocol39 = inProtocol;
		else if(inIndex.equals("40"))
			this.protocol40 = inProtocol;
	}
	/**
	 * Stores the IP unchanged in the slot chosen by exact key match; unknown keys are ignored
	 * without error, and a null key throws.
	 */
	public void setDestinationIp(String inDestinationIp, String inIndex){
		if(inIndex.equals("1"))
			this.destinationIp1 = inDestinationIp;
		else if(inIndex.equals("2"))
			this.destinationIp2 = inDestinationIp;
		else if(inIndex.equals("3"))
			this.destinationIp3 = inDestinationIp;
		else if(inIndex.equals("4"))
			this.destinationIp4 = inDestinationIp;
		else if(inIndex.equals("5"))
			this.destinationIp5 = inDestinationIp;
		else if(inIndex.equals("6"))
			this.destinationIp6 = inDestinationIp;
		else if(inIndex.equals("7"))
			this.destinationIp7 = inDestinationIp;
		else if(inIndex.equals("8"))
			this.destinationIp8 = inDestinationIp;
		else if(inIndex.equals("9"))
			this.destinationIp9 = inDestinationIp;
		else if(inIndex.equals("10"))
			this.destinationIp10 = inDestinationIp;
		else if(inIndex.equals("11"))
			this.destinationIp11 = inDestinationIp;
		else if(inIndex.equals("12"))
			this.destinationIp12 = inDestinationIp;
		else if(inIndex.equals("13"))
			this.destinationIp13 = inDestinationIp;
		else if(inIndex.equals("14"))
			this.destinationIp14 = inDestinationIp;
		else if(inIndex.equals("15"))
			this.destinationIp15 = inDestinationIp;
		else if(inIndex.equals("16"))
			this.destinationIp16 = inDestinationIp;
		else if(inIndex.equals("17"))
			this.destinationIp17 = inDestinationIp;
		else if(inIndex.equals("18"))
			this.destinationIp18 = inDestinationIp;
		else if(inIndex.equals("19"))
			this.destinationIp19 = inDestinationIp;
		else if(inIndex.equals("20"))
			this.destinationIp20 = inDestinationIp;
		else if(inIndex.equals("21"))
			this.destinationIp21 = inDestinationIp;
		else if(inIndex.equals("22"))
			this.destinationIp22 = inDestinationIp;
		else if(inIndex.equals("23"))
			this.destinationIp23 = inDestinationIp;
		else if(inIndex.equals("24"))
			this.destinationIp24 = inDestinationIp;
		else if(inIndex.equals("25"))
			this.destinationIp25 = inDestinationIp;
		else if(inIndex.equals("26"))
			this.destinationIp26 = inDestinationIp;
		else if(inIndex.equals("27"))
			this.destinationIp27 = inDestinationIp;
		else if(inIndex.equals("28"))
			this.destinationIp28 = inDestinationIp;
		else if(inIndex.equals("29"))
			this.destinationIp29 = inDestinationIp;
		else if(inIndex.equals("30"))
			this.destinationIp30 = inDestinationIp;
		else if(inIndex.equals("31"))
			this.destinationIp31 = inDestinationIp;
		else if(inIndex.equals("32"))
			this.destinationIp32 = inDestinationIp;
		else if(inIndex.equals("33"))
			this.destinationIp33 = inDestinationIp;
		else if(inIndex.equals("34"))
			this.destinationIp34 = inDestinationIp;
		else if(inIndex.equals("35"))
			this.destinationIp35 = inDestinationIp;
		else if(inIndex.equals("36"))
			this.destinationIp36 = inDestinationIp;
		else if(inIndex.equals("37"))
			this.destinationIp37 = inDestinationIp;
		else if(inIndex.equals("38"))
			this.destinationIp38 = inDestinationIp;
		else if(inIndex.equals("39"))
			this.destinationIp39 = inDestinationIp;
		else if(inIndex.equals("40"))
			this.destinationIp40 = inDestinationIp;
	}
	/**
	 * Unlike the other indexed setters, this one calls contains on the value before choosing a
	 * slot. A null value therefore throws NullPointerException even when the key is unknown.
	 */
	public void setDestinationPort(String inDestinationPort, String inIndex){
		String dPort = inDestinationPort;
		// Cut the value at the first line break the modem appended
		if(dPort.contains("\r\n"))
			dPort = dPort.substring(0, dPort.indexOf("\r\n"));
		// This check runs on the already cut text. Example: "8080\r\nOK" becomes "8080" at the
		// first check and passes the second unchanged, while "443\n\r" passes the first check and
		// becomes "443" here.
		if(dPort.contains("\n\r"))
			dPort = dPort.substring(0, dPort.indexOf("\n\r"));
		
		// Only the cut value is stored; with an unknown key it is dropped silently.
		if(inIndex.equals("1"))
			this.destinationPort1 = dPort;
		else if(inIndex.equals("2"))
			this.destinationPort2 = dPort;
		else if(inIndex.equals("3"))
			this.destinationPort3 = dPort;
		else if(inIndex.equals("4"))
			this.destinationPort4 = dPort;
		else if(inIndex.equals("5"))
			this.destinationPort5 = dPort;
		else if(inIndex.equals("6"))
			this.destinationPort6 = dPort;
		else if(inIndex.equals("7"))
			this.destinationPort7 = dPort;
		else if(inIndex.equals("8"))
			this.destinationPort8 = dPort;
		else if(inIndex.equals("9"))
			this.destinationPort9 = dPort;
		else if(inIndex.equals("10"))
			this.destinationPort10 = dPort;
		else if(inIndex.equals("11"))
			this.destinationPort11 = dPort;
		else if(inIndex.equals("12"))
			this.destinationPort12 = dPort;
		else if(inIndex.equals("13"))
			this.destinationPort13 = dPort;
		else if(inIndex.equals("14"))
			this.destinationPort14 = dPort;
		else if(inIndex.equals("15"))
			this.destinationPort15 = dPort;
		else if(inIndex.equals("16"))
			this.destinationPort16 = dPort;
		else if(inIndex.equals("17"))
			this.destinationPort17 = dPort;
		else if(inIndex.equals("18"))
			this.destinationPort18 = dPort;
		else if(inIndex.equals("19"))
			this.destinationPort19 = dPort;
		else if(inIndex.equals("20"))
			this.destinationPort20 = dPort;
		else if(inIndex.equals("21"))
			this.destinationPort21 = dPort;
		else if(inIndex.equals("22"))
			this.destinationPort22 = dPort;
		else if(inIndex.equals("23"))
			this.destinationPort23 = dPort;
		else if(inIndex.equals("24"))
			this.destinationPort24 = dPort;
		else if(inIndex.equals("25"))
			this.destinationPort25 = dPort;
		else if(inIndex.equals("26"))
			this.destinationPort26 = dPort;
		else if(inIndex.equals("27"))
			this.destinationPort27 = dPort;
		else if(inIndex.equals("28"))
			this.destinationPort28 = dPort;
		else if(inIndex.equals("29"))
			this.destinationPort29 = dPort;
		else if(inIndex.equals("30"))
			this.destinationPort30 = dPort;
		else if(inIndex.equals("31"))
			this.destinationPort31 = dPort;
		else if(inIndex.equals("32"))
			this.destinationPort32 = dPort;
		else if(inIndex.equals("33"))
			this.destinationPort33 = dPort;
		else if(inIndex.equals("34"))
			this.destinationPort34 = dPort;
		else if(inIndex.equals("35"))
			this.destinationPort35 = dPort;
		else if(inIndex.equals("36"))
			this.destinationPort36 = dPort;
		else if(inIndex.equals("37"))
			this.destinationPort37 = dPort;
		else if(inIndex.equals("38"))
			this.destinationPort38 = dPort;
		else if(inIndex.equals("39"))
			this.destinationPort39 = dPort;
		else if(inIndex.equals("40"))
			this.destinationPort40 = dPort;
	}
	
	/**
	 * Sets the index sent with PORT_FORWARDING_INDEX_SETTING_REQUEST; it has no effect on which
	 * slot the indexed accessors use.
	 */
	public void setIndex(String inIndex){
		this.index = inIndex;
	}
	/**
	 * Storing exactly "0" makes getATCommand send the source port "0" and leave out the
	 * destination pair.
	 */
	public void setWanPort(String inWanPort){
		this.wanPort = inWanPort;
	}
	/**
	 * Expects the raw code "0" or "1"; getATCommand sends whatever text is stored here as the
	 * protocol setting value.
	 */
	public void setProtocol(String inProtocol){
		this.protocol = inProtocol;
	}
	/**
	 * Exact, case-sensitive match: "UDP" stores "0" and "TCP" stores "1". Any other input, such as
	 * "tcp" or "", leaves the previous protocol unchanged rather than clearing it. A null input
	 * throws NullPointerException.
	 */
	public void setProtocolAsString(String inProtocol){
		if(inProtocol.equals("UDP"))
			setProtocol("0");
		else if(inProtocol.equals("TCP"))
			setProtocol("1");
	}
	/**
	 * Stores the single-entry destination IP; getATCommand sends it only when the WAN port is not
	 * "0".
	 */
	public void setDestinationIp(String inDestinationIp){
		this.destinationIp = inDestinationIp;
	}
	/**
	 * Stores the value as given, with no line-break cutting; the cutting happens only in the
	 * indexed setter.
	 */
	public void setDestinationPort(String inDestinationPort){
		this.destinationPort = inDestinationPort;
	}
	/**
	 * Translates the name and then writes through setProtocol(String, String), so both the name
	 * match and the key match must succeed. An unrecognised name writes nothing, whatever the key.
	 */
	public void setProtocolAsString(String inProtocol, String inIndex){
		if(inProtocol.equals("UDP"))
			setProtocol("0", inIndex);
		else if(inProtocol.equals("TCP"))
			setProtocol("1", inIndex);
	}
	
	/**
	 * setAbsoluteMsgType(76) runs after the parent constructor, so it is the last type assignment
	 * during construction. The chained constructor and clone both rely on this.
	 */
	public BTC_ModemPortForwardingInfoMessage(){
		super();
		setAbsoluteMsgType(76);

	}
	
	/**
	 * Runs the no-argument constructor first, so the message type is set either way. The constants
	 * setter is skipped when the argument is null, and getATCommand returns "" whenever
	 * ATCommandsConstants is null.
	 */
	public BTC_ModemPortForwardingInfoMessage(BTC_ATCommandsConstants inBTC_ATCommandsConstants){
		this();
		if(null != inBTC_ATCommandsConstants)
			setATCommandsConstants(inBTC_ATCommandsConstants);
		
	}
	
	/**
	 * Builds a new message through the constructor instead of super.clone(), passing this
	 * message's ATCommandsConstants. The explicitly copied state is the ESN, the single entry and
	 * all forty slots of each table; anything else the copy holds comes from its own construction.
	 */
	@Override
	public Object clone(){
		BTC_ModemPortForwardingInfoMessage msg = new BTC_ModemPortForwardingInfoMessage(this.ATCommandsConstants);
		// The keys must match the ones the indexed accessors accept. A slot whose key is missing
		// here is left at "" in the copy.
		String []indexStr = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
				"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
				"31", "32", "33", "34", "35", "36", "37", "38", "39", "40"};
		
		// The ESN is copied through the inherited accessors, since it is not a field of this
		// class.
		msg.setEsn(this.getEsn());
		msg.setIndex(this.getIndex());
		msg.setWanPort(this.getWanPort());
		msg.setProtocol(this.getProtocol());
		msg.setDestinationIp(this.getDestinationIp());
		// Goes through the one-argument setter, so the single destination port is copied
		// unchanged.
		msg.setDestinationPort(this.getDestinationPort());
		
		// Each pass copies one slot of all four tables. Destination ports pass through the cutting
		// setter again, which leaves a value stored by that same setter unchanged because it
		// already holds neither line-break pair. Slots that still hold their initial "" copy as
		// "".
		for(int ipFwdIndex = 0; ipFwdIndex < indexStr.length; ipFwdIndex++){
			msg.setWanPort(this.getWanPort(indexStr[ipFwdIndex]), indexStr[ipFwdIndex]);
			msg.setProtocol(this.getProtocol(indexStr[ipFwdIndex]), indexStr[ipFwdIndex]);
			msg.setDestinationIp(this.getDestinationIp(indexStr[ipFwdIndex]), indexStr[ipFwdIndex]);
			msg.setDestinationPort(this.getDestinationPort(indexStr[ipFwdIndex]), indexStr[ipFwdIndex]);
		}
		// The copy is returned as Object, as clone's signature requires, so callers cast it back
		// to this class.
		return msg;
	}
	

	/**
	 * A null response changes nothing. Otherwise the parent's matchAtResponseToNeededFields runs
	 * first, and the lookups below then read attribute values by fixed key names. Only the slot
	 * tables are written; the single entry keeps its values.
	 */
	@Override
	public void setATResponse(String inATResponse){
		if(null != inATResponse){
			super.matchAtResponseToNeededFields(inATResponse);
			// Slot k takes the attribute whose name carries the number k. Each key must match,
			// letter for letter, the attribute name the parent produces, or the slot receives
			// whatever getAttriuteValue returns for that key.
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_1_INFO_REQUEST"), "1");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_2_INFO_REQUEST"), "2");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_3_INFO_REQUEST"), "3");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_4_INFO_REQUEST"), "4");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_5_INFO_REQUEST"), "5");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_6_INFO_REQUEST"), "6");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_7_INFO_REQUEST"), "7");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_8_INFO_REQUEST"), "8");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_9_INFO_REQUEST"), "9");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_10_INFO_REQUEST"), "10");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_11_INFO_REQUEST"), "11");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_12_INFO_REQUEST"), "12");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_13_INFO_REQUEST"), "13");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_14_INFO_REQUEST"), "14");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_15_INFO_REQUEST"), "15");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_16_INFO_REQUEST"), "16");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_17_INFO_REQUEST"), "17");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_18_INFO_REQUEST"), "18");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_19_INFO_REQUEST"), "19");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_20_INFO_REQUEST"), "20");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_21_INFO_REQUEST"), "21");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_22_INFO_REQUEST"), "22");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_23_INFO_REQUEST"), "23");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_24_INFO_REQUEST"), "24");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_25_INFO_REQUEST"), "25");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_26_INFO_REQUEST"), "26");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_27_INFO_REQUEST"), "27");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_28_INFO_REQUEST"), "28");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_29_INFO_REQUEST"), "29");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_30_INFO_REQUEST"), "30");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_31_INFO_REQUEST"), "31");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_32_INFO_REQUEST"), "32");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_33_INFO_REQUEST"), "33");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_34_INFO_REQUEST"), "34");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_35_INFO_REQUEST"), "35");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_36_INFO_REQUEST"), "36");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_37_INFO_REQUEST"), "37");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_38_INFO_REQUEST"), "38");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_39_INFO_REQUEST"), "39");
			setDestinationIp(getAttriuteValue("PORT_FORWARDING_DESTINATION_IP_40_INFO_REQUEST"), "40");

			// Destination ports go through the cutting setter, so each value read here must be
			// non-null or its contains call throws and the remaining slots are not filled.
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_1_INFO_REQUEST"), "1");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_2_INFO_REQUEST"), "2");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_3_INFO_REQUEST"), "3");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_4_INFO_REQUEST"), "4");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_5_INFO_REQUEST"), "5");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_6_INFO_REQUEST"), "6");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_7_INFO_REQUEST"), "7");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_8_INFO_REQUEST"), "8");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_9_INFO_REQUEST"), "9");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_10_INFO_REQUEST"), "10");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_11_INFO_REQUEST"), "11");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_12_INFO_REQUEST"), "12");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_13_INFO_REQUEST"), "13");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_14_INFO_REQUEST"), "14");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_15_INFO_REQUEST"), "15");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_16_INFO_REQUEST"), "16");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_17_INFO_REQUEST"), "17");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_18_INFO_REQUEST"), "18");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_19_INFO_REQUEST"), "19");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_20_INFO_REQUEST"), "20");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_21_INFO_REQUEST"), "21");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_22_INFO_REQUEST"), "22");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_23_INFO_REQUEST"), "23");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_24_INFO_REQUEST"), "24");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_25_INFO_REQUEST"), "25");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_26_INFO_REQUEST"), "26");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_27_INFO_REQUEST"), "27");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_28_INFO_REQUEST"), "28");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_29_INFO_REQUEST"), "29");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_30_INFO_REQUEST"), "30");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_31_INFO_REQUEST"), "31");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_32_INFO_REQUEST"), "32");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_33_INFO_REQUEST"), "33");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_34_INFO_REQUEST"), "34");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_35_INFO_REQUEST"), "35");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_36_INFO_REQUEST"), "36");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_37_INFO_REQUEST"), "37");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_38_INFO_REQUEST"), "38");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_39_INFO_REQUEST"), "39");
			setDestinationPort(getAttriuteValue("PORT_FORWARDING_DESTINATION_PORT_40_INFO_REQUEST"), "40");

			// Protocol codes are stored as received, so a slot holds whatever text the modem
			// reported for that entry; only "0" and "1" later translate to a name.
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_1_INFO_REQUEST"), "1");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_2_INFO_REQUEST"), "2");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_3_INFO_REQUEST"), "3");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_4_INFO_REQUEST"), "4");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_5_INFO_REQUEST"), "5");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_6_INFO_REQUEST"), "6");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_7_INFO_REQUEST"), "7");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_8_INFO_REQUEST"), "8");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_9_INFO_REQUEST"), "9");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_10_INFO_REQUEST"), "10");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_11_INFO_REQUEST"), "11");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_12_INFO_REQUEST"), "12");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_13_INFO_REQUEST"), "13");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_14_INFO_REQUEST"), "14");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_15_INFO_REQUEST"), "15");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_16_INFO_REQUEST"), "16");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_17_INFO_REQUEST"), "17");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_18_INFO_REQUEST"), "18");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_19_INFO_REQUEST"), "19");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_20_INFO_REQUEST"), "20");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_21_INFO_REQUEST"), "21");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_22_INFO_REQUEST"), "22");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_23_INFO_REQUEST"), "23");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_24_INFO_REQUEST"), "24");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_25_INFO_REQUEST"), "25");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_26_INFO_REQUEST"), "26");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_27_INFO_REQUEST"), "27");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_28_INFO_REQUEST"), "28");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_29_INFO_REQUEST"), "29");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_30_INFO_REQUEST"), "30");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_31_INFO_REQUEST"), "31");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_32_INFO_REQUEST"), "32");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_33_INFO_REQUEST"), "33");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_34_INFO_REQUEST"), "34");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_35_INFO_REQUEST"), "35");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_36_INFO_REQUEST"), "36");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_37_INFO_REQUEST"), "37");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_38_INFO_REQUEST"), "38");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_39_INFO_REQUEST"), "39");
			setProtocol(getAttriuteValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_40_INFO_REQUEST"), "40");

			// The modem's source port attributes fill the wanPort slots. These are filled last, so
			// if an earlier group throws, they keep their previous values.
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_1_INFO_REQUEST"), "1");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_2_INFO_REQUEST"), "2");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_3_INFO_REQUEST"), "3");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_4_INFO_REQUEST"), "4");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_5_INFO_REQUEST"), "5");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_6_INFO_REQUEST"), "6");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_INFO_7_REQUEST"), "7");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_8_INFO_REQUEST"), "8");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_9_INFO_REQUEST"), "9");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_10_INFO_REQUEST"), "10");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_11_INFO_REQUEST"), "11");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_12_INFO_REQUEST"), "12");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_13_INFO_REQUEST"), "13");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_14_INFO_REQUEST"), "14");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_15_INFO_REQUEST"), "15");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_16_INFO_REQUEST"), "16");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_17_INFO_REQUEST"), "17");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_18_INFO_REQUEST"), "18");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_19_INFO_REQUEST"), "19");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_20_INFO_REQUEST"), "20");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_21_INFO_REQUEST"), "21");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_22_INFO_REQUEST"), "22");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_23_INFO_REQUEST"), "23");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_24_INFO_REQUEST"), "24");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_25_INFO_REQUEST"), "25");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_26_INFO_REQUEST"), "26");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_27_INFO_REQUEST"), "27");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_28_INFO_REQUEST"), "28");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_29_INFO_REQUEST"), "29");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_30_INFO_REQUEST"), "30");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_31_INFO_REQUEST"), "31");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_32_INFO_REQUEST"), "32");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_33_INFO_REQUEST"), "33");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_34_INFO_REQUEST"), "34");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_35_INFO_REQUEST"), "35");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_36_INFO_REQUEST"), "36");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_37_INFO_REQUEST"), "37");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_38_INFO_REQUEST"), "38");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_39_INFO_REQUEST"), "39");
			setWanPort(getAttriuteValue("PORT_FORWARDING_SOURCE_PORT_40_INFO_REQUEST"), "40");

		}
	}

	/**
	 * Builds a setting command for the single entry only; the slot tables are never read here.
	 * With no AT command constants it returns "". Otherwise it pairs each command value from the
	 * constants with a field value and hands the pairs to buildSettingATCommand, in the order
	 * index, protocol, source port, then destination IP and port.
	 */
	@Override
	public String getATCommand(){
		// Stays "" when no constants are set, so callers get an empty command instead of an
		// exception.
		String buffer = "";
		
		if(null != this.ATCommandsConstants){

			// Only the exact text "0" takes the short branch; "", "00" or " 0" take the full
			// branch and send all five values.
			if(!getWanPort().equals("0")){
				// Example: index "2", protocol "1", WAN port "8080", IP and port set gives five
				// pairs in this order. The destination values are included even if they are still
				// "".
				String neededATCommands[][] = {{this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_INDEX_SETTING_REQUEST"), getIndex()}
						, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_SETTING_REQUEST"), getProtocol()} 
						, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_SOURCE_PORT_SETTING_REQUEST"), getWanPort()}
						, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_DESTINATION_IP_SETTING_REQUEST"), getDestinationIp()}
						, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_DESTINATION_PORT_SETTING_REQUEST"), getDestinationPort()}};
				// new String(x.getBytes()) encodes with the platform default charset and decodes
				// with it again, which gives back the same text for plain ASCII commands.
				buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
			}
			else{
				// A source port of "0" disables the entry, so no destination is sent
				String neededATCommands[][] = {{this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_INDEX_SETTING_REQUEST"), getIndex()}
				, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_TRANSPORT_PROTOCOL_SETTING_REQUEST"), getProtocol()} 
				, {this.ATCommandsConstants.getATCommandValue("PORT_FORWARDING_SOURCE_PORT_SETTING_REQUEST"), "0"}};
				// Three pairs are passed; the literal "0" equals getWanPort() in this branch, so
				// the source port sent is the same either way.
				buffer = new String((buildSettingATCommand(neededATCommands)).getBytes());
			}
		}
		return buffer;
	}

	/**
	 * Fixed at 51 for every instance, independent of the 76 the constructor sets as this message's
	 * own type.
	 */
	@Override
	public int responseMsgType(){
		return 51;
	}
	
	/**
	 * Fixed at 3000 for every instance, whatever the entry or slot count.
	 */
	@Override
	public int timeout() {
		return 3000;
	}

	
}
