/*
 * Encodes text as a QR code with ZXing's Encoder and renders it into a BitMatrix of at least the
 * requested size. encode checks its arguments, reads the error-correction hint (default L) and
 * margin hint (default 4 modules), encodes, and passes the result to renderMatrix, which scales
 * each module by a whole-number factor and centres the code.
 */
package qrcode;

import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.qrcode.encoder.QRCode;

public final class QRCodeWriter implements Writer {
    // Scales the QR matrix up to the requested size and centres it inside the quiet zone.
    private static BitMatrix renderMatrix(QRCode inputView, int outputWidth, int outputHeight, int margin) {

        com.google.zxing.qrcode.encoder.ByteMatrix baseMatrix = inputView.getMatrix();
        if (baseMatrix == null) {
            throw new IllegalStateException();
        }

        int qrWidth = baseMatrix.getWidth();
        int qrHeight = baseMatrix.getHeight();

        // The margin is counted in modules on each side, hence doubled.
        int paddedWidth = qrWidth + (margin << 1);
        int paddedHeight = qrHeight + (margin << 1);

        // The output is never smaller than the code plus its quiet zone, so a requested size of 0
        // yields the minimal matrix.
        int effectiveWidth = Math.max(outputWidth, paddedWidth);
        int effectiveHeight = Math.max(outputHeight, paddedHeight);

        // Whole-number scale: a 21-module code with margin 4 gives 29 padded modules; at 200x200
        // the scale is 200/29 = 6, the code spans 126 pixels and leftBorder is (200 - 126) / 2 =
        // 37, so leftover pixels widen the border.
        int moduleSize = Math.min(effectiveWidth / paddedWidth, effectiveHeight / paddedHeight);

        int leftBorder = (effectiveWidth - qrWidth * moduleSize) / 2;
        int topBorder = (effectiveHeight - qrHeight * moduleSize) / 2;

        BitMatrix resultMatrix = new BitMatrix(effectiveWidth, effectiveHeight);

        int yPos = topBorder;
        for (int row = 0; row < qrHeight; row += 1, yPos += moduleSize) {
            int xPos = leftBorder;
            for (int col = 0; col < qrWidth; col += 1, xPos += moduleSize) {
                // Only dark modules (value 1) are painted; all other cells stay unset.
                if (baseMatrix.get(col, row) == 1) {
                    resultMatrix.setRegion(xPos, yPos, moduleSize, moduleSize);
                }
            }
        }

        return resultMatrix;
    }

    @Override
    public BitMatrix encode(String inputContent, com.google.zxing.BarcodeFormat format, int requestedWidth, int requestedHeight)
            throws WriterException {
        return encode(inputContent, format, requestedWidth, requestedHeight, null);
    }

    @Override
    public BitMatrix encode(String inputContent, com.google.zxing.BarcodeFormat format, int requestedWidth, int requestedHeight, Map<EncodeHintType, ?> options)
            throws WriterException {

        // Empty content is rejected before any encoding work is done.
        if (inputContent.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != com.google.zxing.BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        }

        // Zero is allowed here, since renderMatrix enlarges the output to the minimum size.
        if (requestedWidth < 0 || requestedHeight < 0) {
            throw new IllegalArgumentException(
                    "Requested dimensions are too small: " + requestedWidth + 'x' + requestedHeight);
        }

        com.google.zxing.qrcode.decoder.ErrorCorrectionLevel errorLevel = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.L;
        int quietZone = 4;
        if (options != null) {
            if (options.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                // Goes through toString and valueOf, so either the enum constant or its name such
                // as "H" is accepted; any other name throws IllegalArgumentException.
                errorLevel = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(options.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (options.containsKey(EncodeHintType.MARGIN)) {
                // Parsed from the hint's string form, so a non-numeric value throws
                // NumberFormatException.
                quietZone = Integer.parseInt(options.get(EncodeHintType.MARGIN).toString());
            }
        }
        // The full hint map, which may be null, is passed on so the Encoder sees any other hints
        // as well.
        QRCode qrView = com.google.zxing.qrcode.encoder.Encoder
                .encode(inputContent, errorLevel, options);

        return renderMatrix(qrView, requestedWidth, requestedHeight, quietZone);
    }

}
