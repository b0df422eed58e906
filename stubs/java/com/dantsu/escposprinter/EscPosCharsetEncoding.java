// Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), written for this
// project; not the real library.
package com.dantsu.escposprinter;

/** The Java charset the text is encoded in, and the printer's code page number for it (ESC t n). */
public class EscPosCharsetEncoding {

    final String charsetName;
    final int escPosCharsetId;

    public EscPosCharsetEncoding(String charsetName, int escPosCharsetId) {
        this.charsetName = charsetName;
        this.escPosCharsetId = escPosCharsetId;
    }
}
