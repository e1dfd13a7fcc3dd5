/*
 * Wraps another SSL socket factory, by default the one HttpsURLConnection uses, and passes every
 * createSocket call through to it. Each returned socket that is an SSLSocket has its enabled
 * protocols limited to those whose names lack "ssl". The protocol list is cached per instance
 * after the first such socket and reused for later sockets.
 */
package com.cytatro.inews.common.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {
    /**
     * Does the real socket creation and supplies the cipher suite lists.
     */
    private final SSLSocketFactory delegate;
    /**
     * Stays null until a socket reports at least one protocol without "ssl" in its name; while
     * null, sockets keep their own defaults and the list is rebuilt on the next socket.
     */
    private String[] enabledProtocols;

    public TLSSocketFactory() {
        delegate = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    public TLSSocketFactory(SSLSocketFactory factory) {
        delegate = factory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    // Enables every supported protocol except the SSL ones; the list is computed once.
    private Socket enableTlsProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            if (enabledProtocols == null) {
                String[] supportedProtocols = sslSocket.getSupportedProtocols();
                List<String> supportedTlsProtocols = new ArrayList<>();
                for (String protocol : supportedProtocols) {
                    // Lowercasing makes the match ignore case: "SSLv3" becomes "sslv3" and is
                    // dropped, while "TLSv1.2" is kept.
                    if (!protocol.toLowerCase().contains("ssl")) {
                        supportedTlsProtocols.add(protocol);
                    }
                }
                // An empty result is not cached, which leaves the field null so an empty array is
                // never set on a socket.
                if (supportedTlsProtocols.size() > 0) {
                    enabledProtocols = supportedTlsProtocols.toArray(new String[supportedTlsProtocols.size()]);
                }
            }
            if (enabledProtocols != null) {
                sslSocket.setEnabledProtocols(enabledProtocols);
            }
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers SSL over an existing socket; autoClose decides whether closing the SSL socket
        // also closes the underlying one.
        return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
