/*
 * Mutable result of saving JSON QR content: an error code, a result count and optional content
 * that QrJsonResultHandler branches on.
 */
package app.qrscanner.result;

public final class QrJsonScanResult {
  public int errorCode;
  public int resultCount;
  public String content;

  public QrJsonScanResult(int errorCode, int resultCount, String content) {
    this.errorCode = errorCode;
    this.resultCount = resultCount;
    this.content = content;
  }
}
