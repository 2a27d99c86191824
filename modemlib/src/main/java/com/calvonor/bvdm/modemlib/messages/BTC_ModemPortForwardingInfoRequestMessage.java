/*
 * Builds a request message that, once it holds AT-command constants, returns a fixed table of
 * request and response key names for forty port-forwarding entries with five fields each. The
 * caller must supply those constants, either through the constructor or the inherited setter,
 * before asking for the table; until then the table method returns null. Beside the table, the
 * class offers one shared instance created when the class loads, a copy method that carries over
 * the constants and the ESN, and fixed values for timeout, response type and initialization. Code
 * working with the base message type can query these values.
 */
package com.calvonor.bvdm.modemlib.messages;

import com.calvonor.bvdm.modemlib.atcommands.BTC_ATCommandsConstants;

/**
 * MessageType: PORT_FORWARDING_INFO_REQUEST<br>
 * <br>
 * This message performs a multi-part request of Port Forwarding settings.
 */
public class BTC_ModemPortForwardingInfoRequestMessage extends BTC_ModemMessage {
    /**
     * One shared instance, built with the no-argument constructor when the class is initialized,
     * so it gets no constants from this class. Every caller of getSingleton receives this same
     * object. Anything set on it, such as constants or an ESN, is therefore seen by every other
     * holder of the reference. Callers that need their own state should use clone or a constructor
     * instead.
     */
    private static final BTC_ModemPortForwardingInfoRequestMessage msg = new BTC_ModemPortForwardingInfoRequestMessage();

    /**
     * Sets up only the base part of the message and leaves the AT-command constants as the base
     * constructor left them. A message built this way returns null from getATInfoRequestAsArray
     * until setATCommandsConstants is called with a non-null value.
     */
    public BTC_ModemPortForwardingInfoRequestMessage() {
        // Passes the fixed value 77 to the base constructor. It differs from the 76 returned by
        // responseMsgType, so the two must not be swapped when this value is changed.
        super(77);
    }

    /**
     * Builds the message and attaches the given constants in one step. Both clone and direct
     * callers go through here.
     */
    public BTC_ModemPortForwardingInfoRequestMessage(
            BTC_ATCommandsConstants atCommandsConstants) {
        // Delegating to the no-argument constructor first runs the base setup before the constants
        // are applied. A later base initialization therefore cannot overwrite them.
        this();
        // A null argument is skipped instead of passed on. The field keeps whatever the base
        // constructor gave it, and the object is still usable. For example, passing null here
        // gives the same result as calling the no-argument constructor.
        if (null != atCommandsConstants) {
            // Uses the inherited setter instead of assigning the field, so any logic the base
            // class attaches to setting constants also runs for messages built here.
            this.setATCommandsConstants(atCommandsConstants);
        }
    }

    /**
     * Makes a new message through the constructor instead of super.clone(), so no
     * CloneNotSupportedException can arise. Only the constants reference and the ESN are
     * transferred from this object. Any other base-class state on the copy is what a freshly
     * constructed message has.
     */
    public Object clone() {
        // Hands this message's constants reference to the constructor. When that field is null,
        // the constructor's null check skips the setter, and the copy ends up in the same state as
        // a message built with no constants.
        BTC_ModemPortForwardingInfoRequestMessage m = new BTC_ModemPortForwardingInfoRequestMessage(
                this.ATCommandsConstants);
        // Without this step the copy would carry the ESN a new message starts with, not the one
        // set on this message. A copy made from the shared singleton gets whatever ESN was last
        // set on that shared object.
        m.setEsn(this.getEsn());

        // The result is always a different object from this one, including when this is the shared
        // singleton. Changing the copy's constants or ESN later does not affect the source.
        return m;
    }

    /**
     * Needs no preparation for this request type. It performs no work and cannot fail, so callers
     * that check its result always continue.
     */
    public boolean initialize() {
        // Constant success. The table and settings come entirely from fixed values, so nothing
        // here can be missing.
        return true;
    }

    /**
     * Returns one fixed value for every instance and every call, independent of the constants or
     * the ESN.
     */
    public int timeout() {
        // The unit is whatever the code that reads timeout() applies. Changing the number changes
        // how long that code allows for the whole multi-part request.
        return 10000;
    }

    /**
     * Gives the response type that pairs with this request. It is fixed and does not depend on the
     * instance's state.
     */
    public int responseMsgType() {
        // The constant 76, distinct from the 77 passed to the base constructor.
        return 76;
    }

    /**
     * Static access to the instance created when the class loads, typed as the base message class.
     * Callers that need the subclass methods must cast it.
     */
    public static BTC_ModemMessage getSingleton() {
        // Returns the same reference on every call. Nothing is created or copied here, so no
        // per-call state is isolated.
        return msg;
    }

    /**
     * Gives the request/response key pairs for the whole port-forwarding query. Each row has
     * exactly two strings, the request key first and the matching response key second. The table
     * has 200 rows: entries 1 to 40, each contributing five consecutive rows in the order index,
     * transport protocol, source port, destination IP, destination port.
     */
    public String[][] getATInfoRequestAsArray() {
        // Stays null unless the constants check below passes. Callers must handle a null result,
        // not an empty array.
        String RESULT[][] = null;
        // Only checks that the constants object is present; none of its contents are read. The
        // strings below are literal key names, not values taken from the constants, so two
        // instances with different non-null constants return tables with identical contents.
        if (null != this.ATCommandsConstants) {
            // Row positions follow (entry - 1) * 5 + field, with field 0 to 4 in the order index,
            // transport protocol, source port, destination IP, destination port. For example,
            // entry 3's destination IP is at row (3 - 1) * 5 + 3 = 13. Entry 1 uses rows 0 to 4,
            // entry 40 uses rows 195 to 199, and the last row, 199, is entry 40's destination
            // port. Code that reads results by position depends on this order. Inserting or
            // removing a row shifts every later entry.
            RESULT = new String[][] {
                    new String[] { "PORT_FORWARDING_INDEX_1_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_1_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_1_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_1_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_1_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_1_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_1_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_1_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_1_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_1_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_2_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_2_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_2_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_2_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_2_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_2_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_2_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_2_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_2_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_2_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_3_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_3_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_3_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_3_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_3_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_3_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_3_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_3_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_3_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_3_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_4_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_4_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_4_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_4_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_4_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_4_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_4_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_4_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_4_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_4_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_5_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_5_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_5_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_5_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_5_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_5_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_5_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_5_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_5_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_5_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_6_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_6_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_6_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_6_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_6_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_6_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_6_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_6_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_6_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_6_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_7_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_7_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_7_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_7_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_INFO_7_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_7_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_7_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_7_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_7_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_7_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_8_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_8_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_8_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_8_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_8_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_8_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_8_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_8_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_8_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_8_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_9_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_9_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_9_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_9_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_9_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_9_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_9_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_9_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_9_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_9_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_10_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_10_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_10_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_10_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_10_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_10_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_10_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_10_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_10_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_10_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_11_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_11_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_11_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_11_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_11_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_11_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_11_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_11_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_11_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_11_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_12_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_12_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_12_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_12_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_12_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_12_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_12_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_12_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_12_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_12_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_13_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_13_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_13_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_13_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_13_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_13_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_13_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_13_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_13_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_13_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_14_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_14_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_14_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_14_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_14_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_14_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_14_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_14_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_14_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_14_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_15_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_15_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_15_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_15_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_15_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_15_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_15_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_15_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_15_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_15_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_16_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_16_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_16_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_16_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_16_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_16_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_16_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_16_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_16_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_16_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_17_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_17_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_17_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_17_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_17_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_17_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_17_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_17_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_17_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_17_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_18_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_18_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_18_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_18_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_18_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_18_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_18_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_18_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_18_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_18_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_19_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_19_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_19_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_19_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_19_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_19_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_19_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_19_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_19_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_19_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_20_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_20_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_20_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_20_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_20_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_20_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_20_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_20_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_20_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_20_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_21_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_21_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_21_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_21_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_21_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_21_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_21_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_21_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_21_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_21_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_22_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_22_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_22_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_22_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_22_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_22_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_22_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_22_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_22_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_22_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_23_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_23_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_23_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_23_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_23_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_23_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_23_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_23_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_23_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_23_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_24_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_24_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_24_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_24_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_24_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_24_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_24_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_24_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_24_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_24_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_25_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_25_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_25_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_25_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_25_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_25_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_25_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_25_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_25_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_25_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_26_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_26_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_26_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_26_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_26_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_26_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_26_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_26_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_26_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_26_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_27_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_27_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_27_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_27_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_27_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_27_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_27_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_27_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_27_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_27_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_28_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_28_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_28_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_28_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_28_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_28_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_28_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_28_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_28_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_28_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_29_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_29_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_29_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_29_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_29_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_29_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_29_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_29_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_29_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_29_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_30_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_30_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_30_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_30_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_30_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_30_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_30_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_30_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_30_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_30_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_31_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_31_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_31_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_31_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_31_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_31_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_31_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_31_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_31_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_31_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_32_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_32_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_32_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_32_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_32_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_32_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_32_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_32_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_32_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_32_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_33_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_33_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_33_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_33_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_33_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_33_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_33_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_33_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_33_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_33_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_34_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_34_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_34_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_34_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_34_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_34_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_34_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_34_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_34_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_34_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_35_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_35_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_35_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_35_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_35_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_35_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_35_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_35_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_35_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_35_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_36_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_36_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_36_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_36_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_36_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_36_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_36_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_36_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_36_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_36_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_37_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_37_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_37_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_37_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_37_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_37_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_37_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_37_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_37_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_37_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_38_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_38_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_38_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_38_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_38_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_38_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_38_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_38_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_38_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_38_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_39_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_39_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_39_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_39_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_39_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_39_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_39_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_39_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_39_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_39_INFO_RESPONSE" },

                    new String[] { "PORT_FORWARDING_INDEX_40_INFO_REQUEST",
                            "PORT_FORWARDING_INDEX_40_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_40_INFO_REQUEST",
                            "PORT_FORWARDING_TRANSPORT_PROTOCOL_40_INFO_RESPONSE" },
                    new String[] { "PORT_FORWARDING_SOURCE_PORT_40_INFO_REQUEST",
                            "PORT_FORWARDING_SOURCE_PORT_40_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_IP_40_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_IP_40_INFO_RESPONSE" },
                    new String[] {
                            "PORT_FORWARDING_DESTINATION_PORT_40_INFO_REQUEST",
                            "PORT_FORWARDING_DESTINATION_PORT_40_INFO_RESPONSE" } };
        }
        // Either null or a newly built 200-row array. The array is created inside this call, so
        // each call returns a separate array object that callers can change without affecting
        // later calls.
        return RESULT;
    }
}
