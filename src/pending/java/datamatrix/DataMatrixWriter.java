package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import common.BitMatrix;

import o8.i;
import o8.j;
import o8.k;
import o8.l;

/**
 * Writes a string as a Data Matrix symbol. Only DATA_MATRIX is accepted, and the width and height
 * arguments are checked for sign but never used for sizing.
 */
public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents,
                                        BarcodeFormat format,
                                        int width,
                                        int height,
                                        Map<EncodeHintType,?> hints) {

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

    // With no hints the shape stays FORCE_NONE and the size has no bounds. Each hint replaces its
    // default only when it is present and non-null.
    l symbolShape = l.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      l requestedShape = (l) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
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
    String encoded = j.b(contents, symbolShape, minSize, maxSize);

    // The symbol is chosen from the encoded length, so the data must be encoded before this call.
    k symbolInfo = k.l(encoded.length(),
        symbolShape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = i.c(encoded, symbolInfo);

    //3. step: Module placement in Matrix
    o8.e placement = new o8.e(codewords,
        symbolInfo.h(), symbolInfo.g());
    // The placement must be filled here, before placeModules reads its bits.
    placement.h();

    //4. step: low-level encoding
    return placeModules(placement, symbolInfo);

  }

  /**
   * Copies each cell equal to 1 into a fresh BitMatrix. Every other value stays unset because the
   * output is cleared first.
   */
  private static BitMatrix convertBitMatrix(u8.b_2 matrix) {
    int matrixWidth = matrix.e();
    int matrixHeight = matrix.d();
    BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);
    output.c();
    for (int i = 0; i < matrixWidth; i++) {
      for (int j = 0; j < matrixHeight; j++) {
        if (matrix.b(i, j) == 1) {
          output.l(i, j);
        }
      }
    }
    return output;
  }

  /**
   * Builds the full symbol by adding finder and timing borders around each data region. Matrix
   * sizes come from symbolInfo.j() and i(), and data sizes from h() and g().
   */
  private static BitMatrix placeModules(o8.e placement, k symbolInfo) {
    int matrixWidth = symbolInfo.h();
    int matrixHeight = symbolInfo.g();
    u8.b_2 matrix = new u8.b_2(symbolInfo.j(), symbolInfo.i());

    int nrRows = matrixHeight;
    int nrCols = matrixWidth;
    int mappingRow = 0;
    for (int row = 0; row < nrRows; row++) {
      // A top border row starts each block of e data rows. Its modules alternate, set on even
      // columns.
      if ((row % symbolInfo.e) == 0) {
        int columnMappingRow = 0;
        for (int column = 0; column < symbolInfo.j(); column++) {
          matrix.g(columnMappingRow, mappingRow, (column % 2) == 0);
          columnMappingRow++;
        }
        mappingRow++;
      }

      int mappingColumn = 0;
      for (int column = 0; column < nrCols; column++) {
        // Each block of d data columns opens with a solid left border module.
        if ((column % symbolInfo.d) == 0) {
          matrix.g(mappingColumn, mappingRow, true);
          mappingColumn++;
        }
        matrix.g(mappingColumn, mappingRow, placement.e(column, row));
        mappingColumn++;
        // The last column of a block gets a right border module that is set on even rows.
        if ((column % symbolInfo.d) == (symbolInfo.d - 1)) {
          matrix.g(mappingColumn, mappingRow, (row % 2) == 0);
          mappingColumn++;
        }
      }
      mappingRow++;
      // After the last data row of a block, a solid bottom border row follows.
      if ((row % symbolInfo.e) == (symbolInfo.e - 1)) {
        int columnMappingRow = 0;
        for (int column = 0; column < symbolInfo.j(); column++) {
          matrix.g(columnMappingRow, mappingRow, true);
          columnMappingRow++;
        }
        mappingRow++;
      }
    }
    return convertBitMatrix(matrix);
  }

}
