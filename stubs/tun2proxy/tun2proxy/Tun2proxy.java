package tun2proxy;

/**
 * Stand-in for the tun-to-proxy packet forwarder, native code that can't be had here. It has only
 * the calls ProxyVpnService makes: run() takes the VPN interface and the engine's proxy URL and
 * blocks, as the real forwarder does, until stop() is called. It forwards no packets.
 */
public final class Tun2proxy {
  private static final Object lock = new Object();
  private static boolean running;

  private Tun2proxy() {
  }

  public static int run(String proxyUrl, int tunFd, boolean closeFdOnDrop, char tunMtu,
      int verbosity, int dnsStrategy) {
    synchronized (lock) {
      running = true;
      while (running) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return -1;
        }
      }
    }
    return 0;
  }

  public static int stop() {
    synchronized (lock) {
      running = false;
      lock.notifyAll();
    }
    return 0;
  }
}
