/*
 * Wraps another SSLSocketFactory so that each SSL socket it creates gets its enabled protocols set
 * to the fixed tlsProtocols list. Each createSocket overload forwards its arguments unchanged to
 * the wrapped factory and passes the result through enableTlsProtocols. Cipher suite queries are
 * answered directly by the wrapped factory.
 */
package app.security2

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 *  Clase para gestionar las distintas versiones de TLS
 */
class TlsSocketFactory(private val internalSSLSocketFactory: SSLSocketFactory) : SSLSocketFactory() {
    // Versiones de TLS que se van a soportar
    private val tlsProtocols = arrayOf(
            "TLSv1.2",
            "TLSv1.1",
            "TLSv1"
    )

    override fun getDefaultCipherSuites(): Array<String> = internalSSLSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = internalSSLSocketFactory.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
            enableTlsProtocols(internalSSLSocketFactory.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int) =
            enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
            enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int) =
            enableTlsProtocols(internalSSLSocketFactory.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
            enableTlsProtocols(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))

    private fun enableTlsProtocols(socket: Socket?): Socket? {
        // Null and non-SSL sockets are returned untouched.
        if (socket != null && socket is SSLSocket) {
            // The list is set only if the socket supports at least one listed version. For
            // example, a socket that supports only TLSv1.3 keeps its own protocols.
            if (supportsTls(socket)) {
                socket.enabledProtocols = tlsProtocols
            }
        }
        return socket
    }

    /**
     * Método que comprueba si el socket soporta alguno de los protocolos de TLS de la lista
     */

    private fun supportsTls(sslSocket: SSLSocket) = sslSocket.supportedProtocols.any { tlsProtocols.contains(it) }
}
