/*
 * Holds one GPS report as eight fixed 32-byte fields, each a zero-padded text value, and converts
 * it to and from a byte stream using the base message class's streams. Setters copy into the field
 * arrays, truncating long input and zero-filling short input. Getters return the raw arrays or the
 * text before the first zero byte. serialize writes the fields back to back and deserialize reads
 * them in the same order, so a body is always 256 bytes. A shared instance is available through
 * getSingleton.
 */
package com.calvonor.bvdm.gps.gpsinput;

import com.calvonor.bvdm.com.BTC_InternalMessage;

public class BTC_GpsInfoMessage extends BTC_InternalMessage
{

    /**
     * Every field is 32 bytes; serialize, deserialize and copyByteFields all rely on these
     * lengths, so changing one changes the wire layout.
     */
    private byte[] locationEsn = new byte[  32];
    private byte[] longitude = new byte[    32];
    private byte[] latitude = new byte[     32];
    private byte[] altitude = new byte[     32];
    private byte[] speed = new byte[        32];
    private byte[] numberOfSatellites = new byte[ 32];
    private byte[] signalQuality = new byte[      32];
    private byte[] timeOfLastFix = new byte[      32];

    /**
     * Zero source for padding: copyByteFields copies its tail from here, so it must stay at least
     * as long as the longest field.
     */
    private final byte[] init = new byte[128];

    public BTC_GpsInfoMessage( )
    {
        super( 68 );

        int index;
        
        for ( index = 0; index < init.length; index++ )
            init[index] = 0;

        System.arraycopy(init, 0, this.locationEsn, 0, this.locationEsn.length);
        System.arraycopy(init, 0, this.longitude, 0, this.longitude.length);
        System.arraycopy(init, 0, this.latitude, 0, this.latitude.length);
        System.arraycopy(init, 0, this.altitude, 0, this.altitude.length);
        System.arraycopy(init, 0, this.speed, 0, this.speed.length);
        System.arraycopy(init, 0, this.numberOfSatellites, 0, this.numberOfSatellites.length);
        System.arraycopy(init, 0, this.signalQuality, 0, this.signalQuality.length);
        System.arraycopy(init, 0, this.timeOfLastFix, 0, this.timeOfLastFix.length);
    }

    public Object clone( )
    {
        // The copy gets its own arrays, because each setter copies bytes into the new instance's
        // fields rather than keeping the arrays the getters return.
        BTC_GpsInfoMessage theCopy = new BTC_GpsInfoMessage( );

        theCopy.setEsn( this.getLocationEsn( ) );
        theCopy.setLongitude( this.getLongitude( ) );
        theCopy.setLatitude( this.getLatitude( ) );
        theCopy.setAltitude( this.getAltitude( ) );
        theCopy.setSpeed( getSpeed( ) );
        theCopy.setNumberOfSatellites( this.getNumberOfSatellites( ) );
        theCopy.setSignalQuality( this.getSignalQuality( ) );
        theCopy.setTimeOfLastFix( this.getTimeOfLastFix( ) );

        return( theCopy );
    }

    public void deserialize(byte[] inData )
    {

        // A null buffer leaves every field as it was.
        if (null == inData)
        {
            return;
        }

        // When retrieveData reports failure, nothing is read and the fields keep their previous
        // content.
        if( !retrieveData( inData ) )
        {
            return;
        }

        if( null != dataDis )
        {
            try
            {
                // Read order must match serialize exactly: ESN, longitude, latitude, altitude,
                // time of last fix, speed, satellites, signal quality.
                dataDis.read(this.locationEsn, 0, this.locationEsn.length);
                dataDis.read(this.longitude, 0, this.longitude.length);
                dataDis.read(this.latitude, 0, this.latitude.length);
                dataDis.read(this.altitude, 0, this.altitude.length);
                dataDis.read(this.timeOfLastFix, 0, this.timeOfLastFix.length);
                dataDis.read(this.speed, 0, this.speed.length);
                dataDis.read(this.numberOfSatellites, 0, this.numberOfSatellites.length);
                dataDis.read(this.signalQuality, 0, this.signalQuality.length);
            }
            catch( Exception e )
            {
                // On an exception the fields read so far keep their new bytes and the rest keep
                // their old ones.
                System.out.println( "WARNING in BTC_RegisterIpMessage deserialize " );
                e.printStackTrace();
                e = null;
            }
        }
    }

    public byte[] serialize( boolean inAddHeader )
    {
        // Reset drops any body from an earlier call, so each call writes only the current 256
        // bytes (8 fields × 32).
        dataBos.reset( );

        try
        {
            dataBos.write(this.locationEsn);
            dataBos.write(this.longitude);
            dataBos.write(this.latitude);
            dataBos.write(this.altitude);
            // Time of last fix goes before speed on the wire even though it is declared after it;
            // deserialize follows this order.
            dataBos.write(this.timeOfLastFix);
            dataBos.write(this.speed);
            dataBos.write(this.numberOfSatellites);
            dataBos.write(this.signalQuality);
        }
        catch( Exception e )
        {
            System.out.println( "WARNING :: in BTC_GpsInfoMessage problem in serialize" );
            e.printStackTrace();
            e = null;
        }

        // The header is added only on request; the result is always taken from headerAndDataBos.
        if( inAddHeader )
        {
            add_header( );
        }
        
        return( headerAndDataBos.get_buffer_copy() );    
    }

    /**
     * Created once when the class loads; every caller of getSingleton shares this instance and its
     * field contents.
     */
    private static final BTC_GpsInfoMessage gpsInfoMessage = new BTC_GpsInfoMessage( );

    public static BTC_GpsInfoMessage getSingleton( )
    {
        return( gpsInfoMessage );
    }

    /**
     * Does no setup and always reports success.
     */
    public boolean initialize( )
    {
        boolean status = true;

        return status;
    }

    public void finalize( ) throws Throwable
    {
        super.finalize(  );
    }

    public void setAltitude( byte[] inAltitude )
    {
        copyByteFields( inAltitude, this.altitude );
    }

    public void setAltitudeAsString( String inAltitude )
    {
        copyByteFields( inAltitude, this.altitude );
    }

    /**
     * Returns the live array, so writing into it changes this message, and later setAltitude calls
     * show up in it.
     */
    public byte[] getAltitude( )
    {
        return( this.altitude );
    }

    public String getAltitudeAsString(  )
    {
        // Decodes with the platform default charset, then trimPadding cuts at the first zero, e.g.
        // "12.5" followed by 28 zero bytes gives "12.5".
        String temp = new String( this.altitude );
        return( trimPadding( temp ) );
    }

  public void setLatitude( byte[] inLatitude )
  {
    copyByteFields( inLatitude, this.latitude );
  }

  public void setLatitudeAsString( String inLatitude )
  {
    copyByteFields( inLatitude, this.latitude );
  }

  public byte[] getLatitude( )
  {
    return( this.latitude );
  }

  public String getLatitudeAsString(  )
  {
    String temp = new String( this.latitude );
    return( trimPadding( temp ) );
  }

  public void setLongitude( byte[] inLongitude )
  {
    copyByteFields( inLongitude, this.longitude );
  }

  public void setLongitudeAsString( String inLongitude )
  {
    copyByteFields( inLongitude, this.longitude );
  }

  public byte[] getLongitude( )
  {
    return( this.longitude );
  }

  public String getLongitudeAsString( )
  {
    String temp = new String( this.longitude );
    return( trimPadding( temp ) );
  }

  public void setNumberOfSatellites( byte[] inNumberOfSatellites )
  {
    copyByteFields( inNumberOfSatellites, this.numberOfSatellites );
  }

  public void setNumberOfSatellitesAsString( String inNumberOfSatellites )
  {
    copyByteFields( inNumberOfSatellites, this.numberOfSatellites );
  }

  public byte[] getNumberOfSatellites( )
  {
    return( this.numberOfSatellites );
  }

  public String getNumberOfSatellitesAsString( )
  {
    String temp = new String( this.numberOfSatellites );
    return( trimPadding( temp ) );
  }

  public void setSignalQuality( byte[] inSignalQuality )
  {
    copyByteFields( inSignalQuality, this.signalQuality );
  }

  public void setSignalQualityAsString( String inSignalQuality )
  {
    copyByteFields( inSignalQuality, this.signalQuality );
  }

  public byte[] getSignalQuality( )
  {
    return( this.signalQuality );
  }

  public String getSignalQualityAsString( )
  {
    String temp = new String( this.signalQuality );
    return( trimPadding( temp ) );
  }

  public void setSpeed( byte[] inSpeed )
  {
    // Unlike the other setters, this one swaps in a fresh array, so an array obtained earlier from
    // getSpeed no longer reflects the message.
    this.speed = new byte[32];
    copyByteFields( inSpeed, this.speed );
  }

  public void setSpeedAsString( String inSpeed )
  {
    this.speed = new byte[32];
    copyByteFields( inSpeed, this.speed );
  }

  public byte[] getSpeed( )
  {
    return( this.speed );
  }

  public String getSpeedAsString( )
  {
    String temp = new String( this.speed );
    return( trimPadding( temp ) );
  }

  public void setTimeOfLastFix( byte[] inTimeOfLastFix )
  {
    copyByteFields( inTimeOfLastFix, this.timeOfLastFix );
  }

  public void setTimeOfLastFixAsString( String inTimeOfLastFix )
  {
    copyByteFields( inTimeOfLastFix, this.timeOfLastFix );
  }

  public byte[] getTimeOfLastFix( )
  {
    return( this.timeOfLastFix );
  }

  public String getTimeOfLastFixAsString( )
  {
    String temp = new String( this.timeOfLastFix );
    return( trimPadding( temp ) );
  }

  public void setEsn( byte[] inEsn )
  {
    copyByteFields( inEsn, this.locationEsn );
  }

  public void setEsnAsString( String inEsn  )
  {
    copyByteFields( inEsn, this.locationEsn );
  }

  public byte[] getLocationEsn( )
  {
    return( this.locationEsn );
  }


  public String getEsnAsString(  )
  {
      // Same result as trimPadding: the text before the first zero byte, or all 32 characters when
      // none is zero.
      String temp = new String( this.locationEsn );
     // Trim padding
      if (temp.indexOf('\0') >= 0)
      {
          temp = temp.substring( 0, temp.indexOf( '\0' ) );
      }

    return( temp );
  }


    // Returns the text up to the first zero byte, or all of it when there is none
    private static String trimPadding( String inText )
    {
        int end = inText.indexOf( '\0' );
        return( ( end < 0 ) ? inText : inText.substring( 0, end ) );
    }

    private void copyByteFields( String inSource, byte[] inDestination )
    {
        // A null string leaves the field unchanged rather than clearing it.
        if ( null == inSource || null == inDestination )
            return;

        // Encodes with the platform default charset; a string of more than 32 bytes keeps only its
        // first 32, with no zero byte left, so the text getter then returns all 32 characters.
        this.copyByteFields( inSource.getBytes( ), inDestination );
    }

    // Copies as many bytes as fit and zero-fills the rest of the destination
    private void copyByteFields( byte[] inSource, byte[] inDestination  )
    {
        int numBytes = 0;

        // A null source leaves the destination untouched, so an old value survives.
        if ( null == inSource || null == inDestination )
            return;

        // Takes the shorter length, e.g. a 5-byte source into a 32-byte field copies 5 bytes.
        numBytes = ( (inSource.length < inDestination.length) ? inSource.length: inDestination.length );

        System.arraycopy( inSource, 0, inDestination, 0, numBytes );

        // In that example the remaining 27 bytes are zeroed, which clears any longer earlier value
        // so the text getters stop at the new end.
        if ( numBytes < inDestination.length )
        {
            System.arraycopy( this.init, 0, inDestination, numBytes, (inDestination.length - numBytes) );        
        }
    }

}
