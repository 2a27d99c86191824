/*
 * Text field subclass that only passes its column count to BtDmJTextField.
 */
package com.calvonor.bvdm.core.screens;

import com.calvonor.bvdm.core.btdmswing.BtDmJTextField;

class IPJTextField extends BtDmJTextField {
    private static final long serialVersionUID = 1L;

    public IPJTextField(int iCols) {
        super(iCols);
    }
}
