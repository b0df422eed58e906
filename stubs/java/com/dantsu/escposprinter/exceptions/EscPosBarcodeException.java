// Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), written for this
// project; not the real library.
package com.dantsu.escposprinter.exceptions;

/** Thrown when a barcode cannot be printed (this stand-in prints none, but callers catch it). */
public class EscPosBarcodeException extends Exception {
    public EscPosBarcodeException(String message) {
        super(message);
    }
}
