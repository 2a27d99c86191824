/*
 * An internal message reporting a connection's status for a connection id. The id is held in a
 * fixed 64-byte, zero-padded array. serialize writes the id and then the status as a 4-byte int,
 * optionally followed by a header. deserialize reads those two fields back when enough bytes
 * remain. close() and connectionLost() send it through messageHandler.decodeBuffer with status -1,
 * and open() sends it with status 1.
 */
package com.calvonor.bvdm.com;

public class BTC_ConnectionStatusMessage extends BTC_InternalMessage implements BTI_Constants {

    byte[] id = new byte[64];
    int status = -1;
    /**
     * An all-zero source used to clear the id array and its unused tail.
     */
    private final byte[] init = new byte[128];

    private static final BTC_ConnectionStatusMessage connectionStatusMessage = new BTC_ConnectionStatusMessage();

    public BTC_ConnectionStatusMessage()
    {
        super(1);
        for(int index = 0; index < init.length; index++)
            init[index] = 0;

        System.arraycopy(init, 0, id, 0, id.length);
    }

    public static BTC_ConnectionStatusMessage get_singleton(){

        return connectionStatusMessage;
    }

    public Object clone(){

        BTC_ConnectionStatusMessage theCopy = new BTC_ConnectionStatusMessage();
        // setId copies the bytes into the new object's own array, so the clone does not share the
        // id buffer.
        theCopy.setId(this.getId());
        theCopy.setStatus(this.getStatus());

        return theCopy;
    }

    public void setStatus(int inStatus) {

        this.status = inStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setId(byte[] inConnectionId)
    {
        int maxBytes = 0;

        if(null != inConnectionId)
        {

            // Ids longer than 64 bytes are truncated. Example: a 10-byte id fills bytes 0-9, and
            // bytes 10-63 are zeroed.
            maxBytes = (inConnectionId.length < id.length ? inConnectionId.length : id.length);
            System.arraycopy(inConnectionId, 0, id, 0, maxBytes);
        }

        // zero the rest of the id buffer
        if(maxBytes < id.length)
            System.arraycopy(init, 0, id, maxBytes, id.length-maxBytes);
    }

    public byte[] getId() {

        // Returns the internal array itself, so changes made by the caller alter this message.
        return this.id;
    }

    public String getIdAsString(){

        // Decodes with the platform default charset and cuts at the first zero, dropping the
        // padding.
        String temp = new String(id);
        int end = temp.indexOf(0);
        return (end < 0) ? temp : temp.substring(0, end);
    }

    public byte[] serialize(boolean flag) {

        // Resetting first means each call serializes only the current fields and not earlier
        // output.
        dataBos.reset();

        try {

            dataDos.write(id, 0, id.length);
            dataDos.writeInt(status);
        } catch (Exception e) {
            System.out.println("WARNING :: in BTC_ConnectionStatusMessage problem in serialize");
            e.printStackTrace();
            e = null;
        }

        if(flag)
            this.add_header();

        return headerAndDataBos.get_buffer_copy();
    }

    public void deserialize(byte[] inBuffer) {

        if((null == inBuffer) || (!this.retrieveData(inBuffer)))
            return;
        else{
            if(null != dataDis)
                try
                {
                    // Needs 64 id bytes plus 4 status bytes. A shorter body leaves both fields
                    // unchanged.
                    if((dataDis.available()) >= (id.length+4))
                    {
                        dataDis.read(id, 0, id.length);
                        status = dataDis.readInt();
                    }
                } catch (Exception e) {
                    System.out.println("WARNING in BTC_ConnectionStatusMessage deserialize ");
                    e.printStackTrace();
                    e = null;
                }
        }
    }

}
