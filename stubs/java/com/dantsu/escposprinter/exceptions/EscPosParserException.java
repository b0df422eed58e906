// Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), written for this
// project; not the real library.
package com.dantsu.escposprinter.exceptions;

/** Thrown when the formatted text holds a tag this printer cannot print. */
public class EscPosParserException extends Exception {
    public EscPosParserException(String message) {
        super(message);
    }
}
