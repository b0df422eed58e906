// Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), written for this
// project; not the real library.
package com.dantsu.escposprinter.connection.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

/** A USB printer: opened on connect(), written to through its first bulk OUT endpoint. */
public class UsbConnection {

    private final UsbManager usbManager;
    private final UsbDevice usbDevice;
    private UsbDeviceConnection connection;
    private UsbEndpoint endpoint;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    public UsbDevice getDevice() {
        return usbDevice;
    }

    /**
     * Returns void here; the real connect() returns the connection itself.
     */
    public void connect() throws EscPosConnectionException {
        if (connection != null) return;
        UsbDeviceConnection opened = usbManager.openDevice(usbDevice);
        if (opened == null) throw new EscPosConnectionException("Unable to open the USB printer.");
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            for (int j = 0; j < usbInterface.getEndpointCount(); j++) {
                UsbEndpoint e = usbInterface.getEndpoint(j);
                if (e.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && e.getDirection() == UsbConstants.USB_DIR_OUT
                        && opened.claimInterface(usbInterface, true)) {
                    connection = opened;
                    endpoint = e;
                    return;
                }
            }
        }
        opened.close();
        throw new EscPosConnectionException("The USB printer has no bulk OUT endpoint that could be claimed.");
    }

    /**
     * Sends at once, as one bulk transfer with a 5-second timeout. In the real library, write only
     * adds the bytes to a buffer and send() transmits them.
     */
    public void write(byte[] bytes) throws EscPosConnectionException {
        if (connection == null || connection.bulkTransfer(endpoint, bytes, bytes.length, 5000) < 0) {
            throw new EscPosConnectionException("Unable to send data to the USB printer.");
        }
    }

    /** Closing the device also gives up the claimed interface. */
    public void disconnect() {
        if (connection != null) connection.close();
        connection = null;
        endpoint = null;
    }
}
