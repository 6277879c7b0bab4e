/*
 * Encodes text as a Data Matrix barcode through ZXing's encoder pipeline. It encodes the text into
 * codewords, picks a symbol size and adds ECC200 error correction. It then places the codeword
 * bits in the data area and wraps each data region with its finder and timing borders. Hints can
 * force the symbol shape and bound its size. The returned BitMatrix has the chosen symbol's own
 * dimensions; width and height are only checked for being non-negative.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Delegates with no hints, so the shape defaults to FORCE_NONE and the size is unbounded.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                                        BarcodeFormat format,
                                        int width,
                                        int height,
                                        Map<EncodeHintType,?> hints) {

    // A null contents string fails here with a NullPointerException rather than with this message.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
          height);
    }

    SymbolShapeHint symbolShape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // Hint values are cast directly, so a value of the wrong type throws ClassCastException.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        symbolShape = requestedShape;
      }
      Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (requestedMinSize != null) {
        minSize = requestedMinSize;
      }
      Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (requestedMaxSize != null) {
        maxSize = requestedMaxSize;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, symbolShape, minSize, maxSize);

    // Picks the smallest symbol that holds the codeword count within the shape and size limits.
    // The final true makes lookup throw, instead of returning null, when no symbol fits.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
        symbolShape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    DefaultPlacement placement = new DefaultPlacement(codewords,
        symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // This must run before placeModules, which reads the placed bits through getBit.
    placement.place();

    //4. step: low-level encoding
    return placeModules(placement, symbolInfo);

  }

  /**
   * Copies the byte matrix into a BitMatrix, setting only the cells equal to 1; clear() first
   * leaves every other cell unset.
   */
  private static BitMatrix convertBitMatrix(ByteMatrix matrix) {
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
    output.clear();
    for (int i = 0; i < matrixWidth; i++) {
      for (int j = 0; j < matrixHeight; j++) {
        if (matrix.get(i, j) == 1) {
          output.set(i, j);
        }
      }
    }
    return output;
  }

  /**
   * Builds the full symbol by adding finder and timing borders around each data region. Matrix
   * sizes come from the symbol's width and height, and data sizes from its data width and height.
   */
  private static BitMatrix placeModules(DefaultPlacement placement, SymbolInfo symbolInfo) {
    // Example: a 10x10 symbol with one 8x8 region gets one alternating top row. Then come eight
    // rows, each with a solid left module, eight data bits and an alternating right module. A
    // solid bottom row closes it, giving 1+8+1 rows by 1+8+1 columns.
    int matrixWidth = symbolInfo.getSymbolDataWidth();
    int matrixHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // nrRows and nrCols span the whole data area across all regions, while symbolInfo.matrixHeight
    // and matrixWidth are the size of one region, so the modulo tests find region boundaries.
    int nrRows = matrixHeight;
    int nrCols = matrixWidth;
    int mappingRow = 0;
    for (int row = 0; row < nrRows; row++) {
      // A top border row starts each block of matrixHeight data rows. Its modules alternate, set on even
      // columns.
      if ((row % symbolInfo.matrixHeight) == 0) {
        int columnMappingRow = 0;
        for (int column = 0; column < symbolInfo.getSymbolWidth(); column++) {
          matrix.set(columnMappingRow, mappingRow, (column % 2) == 0);
          columnMappingRow++;
        }
        mappingRow++;
      }

      int mappingColumn = 0;
      for (int column = 0; column < nrCols; column++) {
        // Each block of matrixWidth data columns opens with a solid left border module.
        if ((column % symbolInfo.matrixWidth) == 0) {
          matrix.set(mappingColumn, mappingRow, true);
          mappingColumn++;
        }
        matrix.set(mappingColumn, mappingRow, placement.getBit(column, row));
        mappingColumn++;
        // After the last column of a region comes its right border, set on even rows so that it
        // alternates down the symbol.
        if ((column % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
          matrix.set(mappingColumn, mappingRow, (row % 2) == 0);
          mappingColumn++;
        }
      }
      mappingRow++;
      // After the last row of a region, a solid bottom border row is written across the full
      // symbol width.
      if ((row % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
        int columnMappingRow = 0;
        for (int column = 0; column < symbolInfo.getSymbolWidth(); column++) {
          matrix.set(columnMappingRow, mappingRow, true);
          columnMappingRow++;
        }
        mappingRow++;
      }
    }
    return convertBitMatrix(matrix);
  }

}
