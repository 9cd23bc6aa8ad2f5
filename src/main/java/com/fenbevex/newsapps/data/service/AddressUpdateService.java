/*
 * Listeners added here receive started, stopped and updatedToAddress callbacks, each naming the
 * sending service; startUpdates declares SecurityException, which is unchecked, so the compiler
 * does not make callers catch it.
 */
package com.fenbevex.newsapps.data.service;

import android.location.Address;

/**
 * Reports the device's address to its listeners.
 */
public interface AddressUpdateService {
    void addListener(AddressServiceEventListener listener);

    void removeListener(AddressServiceEventListener listener);

    void removeAllListeners();

    boolean containsListener(AddressServiceEventListener listener);

    void startUpdates() throws SecurityException;

    void stopUpdates();

    interface AddressServiceEventListener {
        void started(AddressUpdateService service);

        void stopped(AddressUpdateService service);

        void updatedToAddress(AddressUpdateService service, Address address);
    }
}
