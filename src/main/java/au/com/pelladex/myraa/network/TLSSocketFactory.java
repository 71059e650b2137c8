/*
 * Wraps an SSLSocketFactory so each socket it creates has its enabled protocols narrowed to
 * TLSv1.1 and TLSv1.2 when the socket supports either. Each createSocket overload delegates to the
 * wrapped factory and then passes the result through enableTLSOnSocket. The no-argument
 * constructor wraps the factory of a default TLS SSLContext from getSSLContext.
 * provideX509TrustManager separately exposes the platform's default X509 trust manager.
 */
package au.com.pelladex.myraa.network;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TLSSocketFactory extends SSLSocketFactory {

  /**
   * Does the real socket creation and cipher suite reporting; this class only adjusts protocols
   * afterwards.
   */
  private SSLSocketFactory internalSSLSocketFactory;

  public TLSSocketFactory(SSLSocketFactory sslSocketFactory)
      throws KeyManagementException, NoSuchAlgorithmException {
    this.internalSSLSocketFactory = sslSocketFactory;
  }

  public TLSSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
    this(getSSLContext().getSocketFactory());
  }

  @Override
  public String[] getDefaultCipherSuites() {
    return internalSSLSocketFactory.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    return internalSSLSocketFactory.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException {
    // For a layered socket the wrapped factory puts TLS over the existing connection s, and
    // autoClose decides whether closing the new socket also closes s.
    Socket ss = this.internalSSLSocketFactory.createSocket(s, host, port, autoClose);
    return enableTLSOnSocket(ss);
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException {
    Socket ss = this.internalSSLSocketFactory.createSocket(host, port);
    return enableTLSOnSocket(ss);
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException {
    Socket ss = this.internalSSLSocketFactory.createSocket(host, port, localHost, localPort);
    return enableTLSOnSocket(ss);
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    Socket ss = this.internalSSLSocketFactory.createSocket(host, port);
    return enableTLSOnSocket(ss);
  }

  @Override
  public Socket createSocket(
      InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    Socket ss =
        this.internalSSLSocketFactory.createSocket(address, port, localAddress, localPort);
    return enableTLSOnSocket(ss);
  }

  /**
   * Null and non-SSL sockets pass through untouched. For example, a socket supporting TLSv1,
   * TLSv1.1 and TLSv1.2 ends up with only TLSv1.1 and TLSv1.2 enabled, while one supporting only
   * TLSv1 keeps its default protocols.
   */
  private static Socket enableTLSOnSocket(Socket socket) {
    if (socket != null
        && socket instanceof SSLSocket) {
      /*
       * Restricts the enabled protocols to TLSv1.1 and TLSv1.2 when the socket supports
       * either of them.
       */
      if (isTLSServerEnabled((SSLSocket) socket)) {
        ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
      }
    }
    return socket;
  }

  private static boolean isTLSServerEnabled(SSLSocket sslSocket) {

    System.out.println("__prova__ :: " + sslSocket.getSupportedProtocols().toString());

    // Returns true as soon as either protocol appears among the supported ones; the order of the
    // list does not matter.
    for (String protocol : sslSocket.getSupportedProtocols()) {
      if (protocol.equals("TLSv1.1") || protocol.equals("TLSv1.2")) {
        return true;
      }
    }
    return false;
  }

  public static X509TrustManager provideX509TrustManager() {
    try {
      TrustManagerFactory tmf =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory load the platform's default trusted certificates.
      tmf.init((KeyStore) null);
      TrustManager[] trustManagers = tmf.getTrustManagers();

      // Takes the first trust manager and casts it, expecting the default algorithm to yield an
      // X509 manager first.
      return (X509TrustManager) trustManagers[0];
    } catch (NoSuchAlgorithmException e) {
      Log.e(TLSSocketFactory.class.getName(), "not trust manager available", e);
    } catch (KeyStoreException e) {
      Log.e(TLSSocketFactory.class.getName(), "not trust manager available", e);
    }

    // Reached only when the factory could not be created or initialized; callers then receive
    // null.
    return null;
  }

  public static SSLContext getSSLContext() {
    SSLContext sslcontext = null;
    try {
      sslcontext = SSLContext.getInstance("TLS");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    try {
      // Null key managers, trust managers and random source make the context use the platform
      // default for each.
      sslcontext.init(null, null, null);
    } catch (KeyManagementException e) {
      e.printStackTrace();
    }

    return sslcontext;
  }
}
