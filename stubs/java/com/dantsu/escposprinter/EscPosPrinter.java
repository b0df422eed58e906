// Stand-in for the ESC/POS thermal printer library (com.dantsu.escposprinter), written for this
// project; not the real library.
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prints formatted text on an ESC/POS printer. Each line may start with [L], [C] or [R] (left,
 * centre, right; a tag later in a line is dropped, as this stand-in lays out no columns) and may
 * hold &lt;b&gt;..&lt;/b&gt; and &lt;font size='normal|wide|tall|big|big-N'&gt;..&lt;/font&gt;, where
 * big-N prints N times as wide and as tall (N from 1 to 8). Other text, any other '&lt;' included, is
 * printed as it is.
 */
public class EscPosPrinter {

    private static final Pattern TAG = Pattern.compile("\\[[LCR]\\]|</?b>|<font size=['\"]([^'\"]*)['\"]>|</font>");
    private static final Pattern BIG_N = Pattern.compile("big-([1-8])");

    private final UsbConnection connection;
    private final int printerDpi;
    private final int printerWidthDots;
    private final EscPosCharsetEncoding charsetEncoding;

    /** Opens the printer. printerNbrCharactersPerLine is not used: the printer wraps long lines itself. */
    public EscPosPrinter(UsbConnection connection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine,
                         EscPosCharsetEncoding charsetEncoding) throws EscPosConnectionException {
        this.connection = connection;
        this.printerDpi = printerDpi;
        this.printerWidthDots = Math.round(printerWidthMM * printerDpi / 25.4f);
        this.charsetEncoding = charsetEncoding;
        connection.connect();
    }

    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException, EscPosParserException,
            EscPosEncodingException, EscPosBarcodeException {
        return printFormattedTextAndCut(text, 20f);
    }

    /** Prints the text, feeds mmFeedPaper millimetres of paper and cuts it. */
    public EscPosPrinter printFormattedTextAndCut(String text, float mmFeedPaper) throws EscPosConnectionException,
            EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        Charset charset;
        try {
            charset = Charset.forName(charsetEncoding.charsetName);
        } catch (IllegalArgumentException e) {
            throw new EscPosEncodingException("Unknown charset: " + charsetEncoding.charsetName);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1B, 0x40}, 0, 2); // ESC @: initialise
        out.write(new byte[]{0x1D, 0x57, (byte) printerWidthDots, (byte) (printerWidthDots >> 8)}, 0, 4); // GS W: print width
        out.write(new byte[]{0x1B, 0x74, (byte) charsetEncoding.escPosCharsetId}, 0, 3); // ESC t: code page

        String[] lines = text.split("\n", -1);
        int count = text.endsWith("\n") ? lines.length - 1 : lines.length;
        for (int i = 0; i < count; i++) {
            String line = lines[i];
            int align = line.startsWith("[C]") ? 1 : line.startsWith("[R]") ? 2 : 0;
            out.write(new byte[]{0x1B, 0x61, (byte) align}, 0, 3); // ESC a: alignment
            Matcher m = TAG.matcher(line);
            int from = 0;
            while (m.find()) {
                writeText(out, line.substring(from, m.start()), charset);
                String tag = m.group();
                if (tag.equals("<b>") || tag.equals("</b>")) {
                    out.write(new byte[]{0x1B, 0x45, (byte) (tag.equals("<b>") ? 1 : 0)}, 0, 3); // ESC E: bold
                } else if (tag.equals("</font>") || m.group(1) != null) {
                    out.write(new byte[]{0x1D, 0x21, tag.equals("</font>") ? 0 : sizeByte(m.group(1))}, 0, 3); // GS !: size
                }
                from = m.end();
            }
            writeText(out, line.substring(from), charset);
            out.write(0x0A); // LF
        }

        int dots = Math.round(mmFeedPaper * printerDpi / 25.4f);
        for (; dots > 0; dots -= 255) out.write(new byte[]{0x1B, 0x4A, (byte) Math.min(dots, 255)}, 0, 3); // ESC J: feed
        out.write(new byte[]{0x1D, 0x56, 0x01}, 0, 3); // GS V: cut
        connection.write(out.toByteArray());
        return this;
    }

    public void disconnectPrinter() {
        connection.disconnect();
    }

    private static void writeText(ByteArrayOutputStream out, String text, Charset charset) {
        byte[] bytes = text.getBytes(charset);
        out.write(bytes, 0, bytes.length);
    }

    // GS ! n: the high four bits give the width factor - 1, the low four the height factor - 1.
    private static byte sizeByte(String size) throws EscPosParserException {
        switch (size) {
            case "normal": return 0x00;
            case "tall": return 0x01;
            case "wide": return 0x10;
            case "big": return 0x11;
            default:
                Matcher big = BIG_N.matcher(size);
                if (!big.matches()) throw new EscPosParserException("Unknown font size: " + size);
                int n = Integer.parseInt(big.group(1)) - 1;
                return (byte) (n << 4 | n);
        }
    }
}
