/*
 * Declares no methods. It only ties together four type parameters, each bounded by
 * AddressInterface.
 */
package com.ellevex.app.widget.address;

import com.ellevex.domain.model.AddressInterface;

public interface AddressSelector<PROVINCE extends AddressInterface, CITY extends AddressInterface, COUNTY extends AddressInterface, STREET extends AddressInterface> {

}
