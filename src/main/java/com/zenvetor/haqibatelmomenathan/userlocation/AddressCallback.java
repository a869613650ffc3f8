/*
 * Callback that receives a single resolved Android `Address` result.
 */
package com.zenvetor.haqibatelmomenathan.userlocation;

import android.location.Address;

public interface AddressCallback {
    void onAddressResult(Address address);
}
