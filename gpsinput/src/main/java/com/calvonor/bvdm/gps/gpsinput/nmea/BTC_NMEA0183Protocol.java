/*
 * Turns a stream of NMEA 0183 characters into BTC_GpsInfoMessage objects and passes each finished
 * one to the message handler. read pulls one byte at a time from the inherited mechanism into
 * decodeData, which collects characters until a CR LF ending and then parses the sentence.
 * setNmeaPackets chooses the sentence types that must all arrive before a message is sent, and the
 * filled flags track which of them have arrived since the last send. When GGA and VTG are both
 * listed, a simpler pairing mode is used instead: GGA opens a message and VTG closes it. The
 * message under construction is kept between calls, so the sentences of one receiver cycle must
 * reach the same instance in order.
 */
package com.calvonor.bvdm.gps.gpsinput.nmea;

import com.calvonor.bvdm.com.BTC_DataBuffer;
import com.calvonor.bvdm.com.BTC_MessageHandler;
import com.calvonor.bvdm.com.BTC_ProtocolHandler;
import com.calvonor.bvdm.gps.gpsinput.BTC_GpsInfoMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class BTC_NMEA0183Protocol extends BTC_ProtocolHandler implements BTI_NMEA_CONSTANTS {
	/**
	 * Upper bound on buffered characters; reaching it throws away the partial sentence (see
	 * decodeData).
	 */
	private int MAX_NMEA_BUFFER = 100;
	
	// Filled flags
	private boolean ggaFilled = false;
    private boolean gllFilled = false;
    private boolean gsaFilled = false;
    private boolean gsvFilled = false;
    private boolean rmcFilled = false;
    private boolean vtgFilled = false;
    private boolean zdaFilled = false;
     
    // Flags to indicate whether or not a particular type should be filled
    private boolean ggaReporting = false;
    private boolean gllReporting = false;
    private boolean gsaReporting = false;
    private boolean gsvReporting = false;
    private boolean rmcReporting = false;
    private boolean vtgReporting = false;
    private boolean zdaReporting = false;
    /**
     * Receiver id written as ESN into every built message, and as source where a VTG is handled;
     * setGpsId never makes it null.
     */
    private String GPSId = "";
    
    protected DataInputStream dataDis = null;
    private BTC_MessageHandler messageHandler = null;
    /**
     * Raw list of wanted sentence types, matched by substring; an empty list requires no type.
     */
    private String nmeapackets = "";
    
    /**
     * Holds the partial sentence between decodeData calls.
     */
    StringBuffer data = new StringBuffer(MAX_NMEA_BUFFER);
    
    /**
     * This starts null, so the first sentence in either path creates a new instance.
     */
    BTC_GpsInfoMessage GpsInfoMessage = null;
    
    public BTC_NMEA0183Protocol() {
    	
    }
    
    /**
     * Returns a new instance in default state: this one's packet list, reporting flags, GPS id and
     * message handler are not carried over.
     */
    public Object clone() {
		BTC_NMEA0183Protocol new_protocol = new BTC_NMEA0183Protocol();		

		return new_protocol;
	}
    
    /**
     * Nothing to set up, so this always reports success.
     */
    public boolean initialize(){
		boolean b_retval = true;
		return b_retval;
    }
    
    /**
     * Until this runs, every reporting flag is false, and the completion check in decodeData then
     * passes after any valid sentence.
     */
    public void setNmeaPackets(String inNmeaPackets){
    	nmeapackets = inNmeaPackets;
    	setGgaReporting(isPacketReporting(GGA));
    	setGllReporting(isPacketReporting(GLL));
    	setGsaReporting(isPacketReporting(GSA));
    	setGsvReporting(isPacketReporting(GSV));
    	setRmcReporting(isPacketReporting(RMC));
    	setVtgReporting(isPacketReporting(VTG));
    	setZdaReporting(isPacketReporting(ZDA));
    }
    
    private boolean isPacketReporting(String inNmeaPacket){
    	boolean retVal = false;
    	// Matches the all-upper or all-lower spelling anywhere in the list, so "gga,VTG" enables
    	// GGA and VTG while "Gga" enables neither.
    	if(nmeapackets.lastIndexOf(inNmeaPacket.toLowerCase()) > -1 || nmeapackets.lastIndexOf(inNmeaPacket.toUpperCase()) > -1)
    		retVal = true;
    	return retVal;
    }
    
    /**
     * Called only after a send, so the next message must again wait for every listed type.
     */
    private void resetPacketsFilled(){
    	ggaFilled = false;
        gllFilled = false;
        gsaFilled = false;
        gsvFilled = false;
        rmcFilled = false;
        vtgFilled = false;
        zdaFilled = false;
    }
    
    private void setGgaReporting(boolean inReporting){
    	ggaReporting = inReporting;
    }

    private void setGllReporting(boolean inReporting){
    	gllReporting = inReporting;
    }

    private void setGsaReporting(boolean inReporting){
    	gsaReporting = inReporting;
    }

    private void setGsvReporting(boolean inReporting){
    	gsvReporting = inReporting;
    }

    private void setRmcReporting(boolean inReporting){
    	rmcReporting = inReporting;
    }

    private void setVtgReporting(boolean inReporting){
    	vtgReporting = inReporting;
    }

    private void setZdaReporting(boolean inReporting){
    	zdaReporting = inReporting;
    }

    private void setGgaFilled(boolean inFilled){
    	ggaFilled = inFilled;
    }

    private void setGllFilled(boolean inFilled){
    	gllFilled = inFilled;
    }

    private void setGsaFilled(boolean inFilled){
    	gsaFilled = inFilled;
    }

    private void setGsvFilled(boolean inFilled){
    	gsvFilled = inFilled;
    }

    private void setRmcFilled(boolean inFilled){
    	rmcFilled = inFilled;
    }

    private void setVtgFilled(boolean inFilled){
    	vtgFilled = inFilled;
    }

    private void setZdaFilled(boolean inFilled){
    	zdaFilled = inFilled;
    }

    private boolean isGgaFilled(){
    	return ggaFilled;
    }

    private boolean isGllFilled(){
    	return gllFilled;
    }

    private boolean isGsaFilled(){
    	return gsaFilled;
    }

    private boolean isGsvFilled(){
    	return gsvFilled;
    }

    private boolean isRmcFilled(){
    	return rmcFilled;
    }

    private boolean isVtgFilled(){
    	return vtgFilled;
    }

    private boolean isZdaFilled(){
    	return zdaFilled;
    }

    private boolean isGgaReporting(){
    	return ggaReporting;
    }

    private boolean isGllReporting(){
    	return gllReporting;
    }

    private boolean isGsaReporting(){
    	return gsaReporting;
    }

    private boolean isGsvReporting(){
    	return gsvReporting;
    }

    private boolean isRmcReporting(){
    	return rmcReporting;
    }

    private boolean isVtgReporting(){
    	return vtgReporting;
    }

    private boolean isZdaReporting(){
    	return zdaReporting;
    }
    
    public void decodeData(char inData) {
		// Set once the buffer ends with a CR LF pair, i.e. a complete sentence has been received
		boolean endOfBuffer = false;
		
		// Once 100 characters are held without a line end, the next character empties the buffer
		// and is dropped itself, so an overlong sentence is lost and collection restarts partway
		// through the stream.
		if (data.length() < MAX_NMEA_BUFFER)
			data.append(inData);
		else
			data.setLength(0);
		
		// Needs more than two characters, so a buffer holding only CR LF is not taken as a
		// sentence and stays at the front of the next one.
		if (data.length() > 2)
			endOfBuffer = (data.charAt(data.length() - 2) == '\r' && data.charAt(data.length() - 1) == '\n');

		if (endOfBuffer) { // parse and process data
  		    BTC_NMEA0183Sentence nmea0183Sentence = null;
  		    try {
  		    	nmea0183Sentence = new BTC_NMEA0183Sentence(data.toString());
  		    	// If the parse above throws, this line is skipped and the old text stays until the
  		    	// size limit empties the buffer.
  		    	data.setLength(0); // Empty the buffer
  		    	// Without a handler, valid sentences are parsed and dropped, and no partial
  		    	// message is built.
  		    	if(nmea0183Sentence.isValid() && null != messageHandler){
  		    		
  		    		// When both GGA and VTG are reported, a GGA sentence starts a new message and the
  		    		// following VTG sentence completes it and sends it on.
  		    		if((isPacketReporting("VTG") || isPacketReporting("vtg")) && (isPacketReporting("GGA") || isPacketReporting("gga"))){
	  		    		// In this mode the filled and reporting flags are neither read nor
	  		    		// changed.
	  		    		if(nmea0183Sentence.getSentenceId().equals(GGA)){
		        			try {
		        				// Each GGA replaces any message that no VTG has closed yet, so
		        				// only the latest GGA before a VTG is sent.
		        				GpsInfoMessage = new BTC_GpsInfoMessage();
								
		        				GpsInfoMessage.setEsnAsString(GPSId);
		        				// Indices follow the NMEA 0183 GGA field order, counted from the
		        				// first field after the id: 0 time, 1-2 latitude and hemisphere,
		        				// 3-4 longitude and hemisphere, 5 fix quality, 6 satellites, 8-9
		        				// altitude and unit.
		        				GpsInfoMessage.setLatitudeAsString((String) nmea0183Sentence.getDataFields()
		    								                                     .elementAt(1)
		    								                         + (String) nmea0183Sentence.getDataFields().elementAt(2));
		        				
		        				GpsInfoMessage.setLongitudeAsString((String) nmea0183Sentence.getDataFields()
		                                                                            .elementAt(3)
		                                                                    + (String) nmea0183Sentence.getDataFields()
		                                                                                               .elementAt(4));
		        				
		        				GpsInfoMessage.setSignalQualityAsString((String) nmea0183Sentence.getDataFields()
						  		                                                                     .elementAt(5));
		        				
		        				GpsInfoMessage.setAltitudeAsString((String) nmea0183Sentence.getDataFields()
		                                                                                    .elementAt(8)
		                                                                            + (String) nmea0183Sentence.getDataFields()
		                                                                                                       .elementAt(9));
		        				
		        				GpsInfoMessage.setTimeOfLastFixAsString((String) nmea0183Sentence.getDataFields()
		        					                                                     .elementAt(0));
		        				
		        				GpsInfoMessage.setNumberOfSatellitesAsString((String) nmea0183Sentence.getDataFields()
		                                                                                                      .elementAt(6));
		        				
		        			} catch (Exception exc) {
								// A short or malformed GGA leaves the message partly filled, and
								// the next VTG still sends it.
								exc = null;
							}
		        			
	  		    		} else if (nmea0183Sentence.getSentenceId().equals(VTG)) {	
	  		    			
	  		    			// A VTG with no open GGA message is ignored.
	  		    			if ( null != GpsInfoMessage ) {
	        						// Field 6 of VTG is the speed in km/h.
	        						GpsInfoMessage.setSpeedAsString((String) nmea0183Sentence.getDataFields()
	        						                                                      .elementAt(6)+" km/h");
	        						GpsInfoMessage.setSource(GPSId);
	        						messageHandler.processMessage(GpsInfoMessage);
                                    // Cleared so a second VTG without a new GGA sends nothing.
                                    GpsInfoMessage = null;
		        			} 
	        			
	  		    		}
  		    		// Handle normal data packets
  		    		} else {
	  		    		if ( nmea0183Sentence.getSentenceId().equals(GGA) ) {
	        				try {
	        					
	        					if ( null == GpsInfoMessage ) {

	        						GpsInfoMessage = new BTC_GpsInfoMessage();
	        					} 
	        					
	        					// Set before the fields are read, so a GGA too short for them
	        					// still counts toward completion, because the inner catch lets
	        					// control go on to the check.
	        					setGgaFilled(true);
								GpsInfoMessage.setEsnAsString(GPSId);
								GpsInfoMessage.setSignalQualityAsString((String) nmea0183Sentence.getDataFields()
								                                                                 .elementAt(5));
								GpsInfoMessage.setAltitudeAsString((String) nmea0183Sentence.getDataFields()
		                                                                                    .elementAt(8)
		                                                                            + (String) nmea0183Sentence.getDataFields()
		                                                                                                       .elementAt(9));
								GpsInfoMessage.setNumberOfSatellitesAsString((String) nmea0183Sentence.getDataFields()
								                                                                      .elementAt(6));
								
	        	  				// Position and time come from whichever of GGA, GLL or RMC arrives
	        	  				// first after a send. For example, RMC then GGA keeps the RMC
	        	  				// position while GGA still adds altitude and satellites. A
	        	  				// repeated GGA overwrites its own earlier position, since only the
	        	  				// other two flags are checked.
	        	  				if (!isGllFilled() && !isRmcFilled()) {
									
	        	  					GpsInfoMessage.setLatitudeAsString((String) nmea0183Sentence.getDataFields()
								                                                                .elementAt(1)
								                                    + (String) nmea0183Sentence.getDataFields()
								                                                               .elementAt(2));
									
									GpsInfoMessage.setLongitudeAsString((String) nmea0183Sentence.getDataFields()
									                                                             .elementAt(3)
									                                   + (String) nmea0183Sentence.getDataFields()
									                                                              .elementAt(4));
									    
									GpsInfoMessage.setTimeOfLastFixAsString((String) nmea0183Sentence.getDataFields()
									                                                                 .elementAt(0));
	        	  				}

	        				} catch (Exception exc) {
								exc = null;
							}
	        				
	        			} else if (nmea0183Sentence.getSentenceId().equals(GLL)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				} 
	        				
							// A GLL too short for its fields throws to the outer catch and skips
							// the completion check for this sentence, though its flag is already
							// set.
							setGllFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        				
	        				if (!isGgaFilled() && !isRmcFilled()) {

	            				// GLL field order: 0-1 latitude and hemisphere, 2-3 longitude and
	            				// hemisphere, 4 time.
	            				GpsInfoMessage.setLatitudeAsString((String) nmea0183Sentence.getDataFields()
								                                                            .elementAt(0)
								                                + (String) nmea0183Sentence.getDataFields()
								                                                           .elementAt(1));
								
	            				GpsInfoMessage.setLongitudeAsString((String) nmea0183Sentence.getDataFields()
								                                                         .elementAt(2)
								                                + (String) nmea0183Sentence.getDataFields()
								                                                           .elementAt(3));
								
	            				GpsInfoMessage.setTimeOfLastFixAsString((String) nmea0183Sentence.getDataFields()
								                                                             .elementAt(4));
	        				}
	        				
	        			} else if (nmea0183Sentence.getSentenceId().equals(GSA)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				} 
	        				// GSA and GSV supply no fields; they only mark their type as received.
	        				setGsaFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        				
	        			} else if (nmea0183Sentence.getSentenceId().equals(GSV)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				}
	        				
	        				setGsvFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        				
	        			} else if (nmea0183Sentence.getSentenceId().equals(RMC)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				}
	        				
	        				setRmcFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        				
	        				if (!isGgaFilled() && !isGllFilled()) {
	        					
	            				// RMC field order: 0 time, 2-3 latitude and hemisphere, 4-5
	            				// longitude and hemisphere, 6 speed over ground in knots.
	            				GpsInfoMessage.setLatitudeAsString((String) nmea0183Sentence.getDataFields()
	    								                                                    .elementAt(2)
	    								                                + (String) nmea0183Sentence.getDataFields()
	    								                                                           .elementAt(3));
	    								
	            				GpsInfoMessage.setLongitudeAsString((String) nmea0183Sentence.getDataFields()
	    								                                                     .elementAt(4)
	    								                                + (String) nmea0183Sentence.getDataFields()
	    								                                                           .elementAt(5));
	    								
	            				GpsInfoMessage.setTimeOfLastFixAsString((String) nmea0183Sentence.getDataFields()
	    								                                                         .elementAt(0));
	        				}
	        				
	        				// VTG speed takes precedence over RMC speed: RMC writes knots only
	        				// while no VTG has arrived, and a later VTG always overwrites the
	        				// value in km/h.
	        				if (!isVtgFilled())
	        					GpsInfoMessage.setSpeedAsString((String) nmea0183Sentence.getDataFields()
						                                                                 .elementAt(6)+" knots");        			
	        			} else if (nmea0183Sentence.getSentenceId().equals(VTG)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				}
	        				
	        				setVtgFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        				
	        				if ( null != GpsInfoMessage ) {
	        						GpsInfoMessage.setSpeedAsString((String) nmea0183Sentence.getDataFields()
	        						                                                      .elementAt(6)+" km/h");

	        						// Source is set only in the VTG branches, so a message
	        						// completed without a VTG gets no source from this class.
	        						GpsInfoMessage.setSource(GPSId);
		        			}
	        					 			
	        			} else if (nmea0183Sentence.getSentenceId().equals(ZDA)) {
	        				if ( null == GpsInfoMessage ) {
	        					GpsInfoMessage = new BTC_GpsInfoMessage();
	        				}
	        				
	        				// The date and time fields of ZDA are not copied; only its arrival is
	        				// recorded.
	        				setZdaFilled(true);
	        				GpsInfoMessage.setEsnAsString(GPSId);
	        			}
	  		    		// Finally, see if we have filled all necessary fields for the message. If so, send it on to application
		            	if ((isGgaFilled() || !isGgaReporting()) && 
		            		(isGllFilled() || !isGllReporting()) && 
		            		(isGsaFilled() || !isGsaReporting()) && 
		            		(isGsvFilled() || !isGsvReporting()) && 
		            		(isRmcFilled() || !isRmcReporting()) && 
		            		(isVtgFilled() || !isVtgReporting()) && 
		            		(isZdaFilled() || !isZdaReporting())){
		            		// Reached when every listed type has been received since the last send,
		            		// with a repeated type counting once. A received type that is not listed
		            		// does not hold the check back.
		            		messageHandler.processMessage(GpsInfoMessage);
		            		// Clearing the message and all filled flags together starts the next
		            		// sentence on a new message that must collect every listed type again.
		            		GpsInfoMessage = null;
		            		resetPacketsFilled();
		            	}
  		    		}
  		    	}
  		    } catch (Exception nex) {
  		    	// Any parse or field error drops this sentence silently, and the partial message
  		    	// and flags built so far are kept.
  		    	nex = null;
  		    }
		}
	}
	
	public void setGpsId(String inGpsId) {
		// A null id is ignored and the previous value is kept.
		GPSId = null == inGpsId ? GPSId : inGpsId;
	}

	public String getGpsId() {
		return GPSId;
	}

	public void setMessageHandler(BTC_MessageHandler inMessageHandler) {
		messageHandler = inMessageHandler;
	}
	
	public BTC_MessageHandler getMessageHandler() {
		return messageHandler;
	}

	public int read(byte[] inData, int inTimeout) throws IOException {
		// Raw byte reads are not supported; callers use the buffer overload instead.
		throw new java.lang.UnsupportedOperationException
        ("Method read(byte[] inData, int inTimeout) not yet implemented.");
	}

	public int read(BTC_DataBuffer in_message_buffer_c, int in_time_out) throws IOException {
		
		// A temporary holder of the byte read from the mechanism. The byte is then converted to type char and decoded.
		byte b[] = {0x0};
		
		// Reads only while the mechanism reports status 1. Decoded output goes to the message
		// handler, not to the buffer argument, which is only checked for null.
		if(null != mechanism
				&& 1 == mechanism.getStatus()
				&& null != in_message_buffer_c){
			if(b.length == mechanism.read(b, b.length, in_time_out)) {
				// The cast sign-extends, so a byte above 0x7F becomes a char of U+FF80 or higher.
				decodeData((char)(b[0]));
				// Returns 1 for each decoded byte and -1 otherwise, so a short read and an
				// unavailable mechanism give the same result.
				return 1;
			} else {
				return -1;
			}
		} else {
			return -1;
		}	
	}

	/**
	 * Sending is not supported; both overloads return false without writing anything.
	 */
	public synchronized boolean send(byte[] in_data, int in_data_length) throws IOException {
		boolean b_retval = false;
		return b_retval;
	}

	public synchronized boolean send(ByteArrayOutputStream inByteArrayOutputStream)	throws IOException {
		boolean b_retval = false;
		return b_retval;
	}
}
