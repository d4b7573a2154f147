/*
 * SSLSocketFactory that creates sockets through a TLS SSLContext built with the given trust
 * manager, then limits each new SSLSocket to the protocol list computed once in the static block.
 * Each createSocket overload delegates to the context's factory and applies that list only when
 * the result is an SSLSocket. The protocol list is static, so it is shared by all instances.
 */
package org.ixnorix.lib_net.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SSL extends SSLSocketFactory {
    public SSLSocketFactory delegate;
    public static String[] enabledProtocols;
    public static String[] cipherSuites;

    public SSL(X509TrustManager trustManager) {
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // With a null trust manager, null is passed and the context uses the platform's
            // default trust managers; the key managers and the random source are left to their
            // defaults too.
            sslContext.init(null, trustManager != null ? new X509TrustManager[]{trustManager} : null, null);
            this.delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS implementation or a failed init surfaces as an AssertionError with no
            // message.
            throw new AssertionError();
        }
    }

    public final void applyProtocols(SSLSocket s) {
        // When the static block could not obtain a socket, enabledProtocols stays null and sockets
        // keep the delegate's own protocol settings.
        if (this.enabledProtocols != null) {
            s.setEnabledProtocols(this.enabledProtocols);
        }

    }

    public String[] getDefaultCipherSuites() {
        return cipherSuites;
    }

    public String[] getSupportedCipherSuites() {
        return cipherSuites;
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket sslSocket = this.delegate.createSocket(socket, host, port, autoClose);
        if (sslSocket instanceof SSLSocket) {
            this.applyProtocols((SSLSocket) sslSocket);
        }

        return sslSocket;
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket sslSocket = this.delegate.createSocket(host, port);
        if (sslSocket instanceof SSLSocket) {
            this.applyProtocols((SSLSocket) sslSocket);
        }

        return sslSocket;
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket sslSocket = this.delegate.createSocket(host, port, localHost, localPort);
        if (sslSocket instanceof SSLSocket) {
            this.applyProtocols((SSLSocket) sslSocket);
        }

        return sslSocket;
    }

    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket sslSocket = this.delegate.createSocket(host, port);
        if (sslSocket instanceof SSLSocket) {
            this.applyProtocols((SSLSocket) sslSocket);
        }

        return sslSocket;
    }

    public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket sslSocket = this.delegate.createSocket(host, port, localAddress, localPort);
        if (sslSocket instanceof SSLSocket) {
            this.applyProtocols((SSLSocket) sslSocket);
        }

        return sslSocket;
    }

    // Keeps every supported protocol whose name does not contain "SSL"
    static {
        try {
            // An unconnected socket from the platform default factory is used only to read the
            // names of the supported protocols.
            SSLSocket sslSocket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
            if (sslSocket != null) {
                List<String> enabledProtocolsList = new LinkedList();
                String[] supportedProtocols = sslSocket.getSupportedProtocols();
                int count = supportedProtocols.length;

                for (int i = 0; i < count; ++i) {
                    String protocol = supportedProtocols[i];
                    // Names are upper-cased before the test, so supported protocols {SSLv3, TLSv1,
                    // TLSv1.2} become {TLSv1, TLSv1.2}, and a lowercase sslv3 would be dropped as
                    // well.
                    if (!protocol.toUpperCase().contains("SSL")) {
                        enabledProtocolsList.add(protocol);
                    }
                }

                enabledProtocols = (String[]) enabledProtocolsList.toArray(new String[enabledProtocolsList.size()]);
            }
        } catch (IOException e) {
            // This runs during class initialization, so the first use of SSL fails with an
            // ExceptionInInitializerError that wraps this exception.
            throw new RuntimeException(e);
        }
    }
}
