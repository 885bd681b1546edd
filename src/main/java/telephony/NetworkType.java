/*
 * Models network kinds as singleton classes implementing one interface; the cellular kinds also
 * implement the nested CellularType, which lets NetworkTypeResolver return only cellular results.
 * Each class has a private constructor and a public INSTANCE, prints a short label from toString,
 * and treats any object of its own class as equal while returning a constant hash code. Wifi,
 * Ethernet, Bluetooth, Disconnected and Unknown are direct subtypes, so an instanceof CellularType
 * check excludes them.
 */
package telephony;

public interface NetworkType {
  public static final class BluetoothType implements NetworkType {
    /**
     * The only instance this class creates; callers can compare against it by reference or with
     * equals.
     */
    public static final BluetoothType INSTANCE = new BluetoothType();

    private BluetoothType() {
    }

    @Override
    public String toString() {
      return "Bluetooth";
    }

    @Override
    public int hashCode() {
      return 734173281;
    }

    @Override
    public boolean equals(Object other) {
      // Returns true for the same reference or any BluetoothType object, so equality is by class
      // and agrees with the constant hashCode.
      if (this == other) {
        return true;
      } else if (!(other instanceof BluetoothType)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Marker for mobile network generations; NetworkTypeResolver returns only these subtypes, and
   * NoOpTelephonyObserver starts its flow with CellularUnknownType.
   */
  public static interface CellularType extends NetworkType {
    public static final class CellularUnknownType implements NetworkType.CellularType {
      /**
       * Returned by NetworkTypeResolver when a network type code is in none of its lists, for
       * example code 11 on SDK 34, or code 20 or 16 on SDK levels that leave them out.
       */
      public static final CellularUnknownType INSTANCE = new CellularUnknownType();

      private CellularUnknownType() {
      }

      @Override
      public String toString() {
        return "CellularUnknown";
      }

      @Override
      public int hashCode() {
        return -1652365111;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof CellularUnknownType)) {
          return false;
        } else {
          return true;
        }
      }
    }

    public static final class FiveGType implements NetworkType.CellularType {
      /**
       * Produced for override types 3, 4 and 5, and for network type code 20 on SDK 29 or newer.
       */
      public static final FiveGType INSTANCE = new FiveGType();

      private FiveGType() {
      }

      @Override
      public String toString() {
        return "FiveG";
      }

      @Override
      public int hashCode() {
        return -849395618;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof FiveGType)) {
          return false;
        } else {
          return true;
        }
      }
    }

    public static final class FourGType implements NetworkType.CellularType {
      /**
       * Produced by NetworkTypeResolver only for network type code 13, and only when no 5G
       * override applies.
       */
      public static final FourGType INSTANCE = new FourGType();

      private FourGType() {
      }

      @Override
      public String toString() {
        return "FourG";
      }

      @Override
      public int hashCode() {
        return -849217430;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof FourGType)) {
          return false;
        } else {
          return true;
        }
      }
    }

    public static final class ThreeGType implements NetworkType.CellularType {
      /**
       * NetworkTypeResolver maps codes 3, 5, 6, 8, 9, 10, 12, 14 and 15 here, plus 17 on SDK 25 or
       * newer.
       */
      public static final ThreeGType INSTANCE = new ThreeGType();

      private ThreeGType() {
      }

      @Override
      public String toString() {
        return "ThreeG";
      }

      @Override
      public int hashCode() {
        return -161693952;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof ThreeGType)) {
          return false;
        } else {
          return true;
        }
      }
    }

    public static final class TwoGType implements NetworkType.CellularType {
      /**
       * NetworkTypeResolver maps codes 1, 2, 4 and 7 here, plus 11 up to SDK 33 and 16 from SDK
       * 25.
       */
      public static final TwoGType INSTANCE = new TwoGType();

      private TwoGType() {
      }

      @Override
      public String toString() {
        return "TwoG";
      }

      @Override
      public int hashCode() {
        return 2051240402;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) {
          return true;
        } else if (!(other instanceof TwoGType)) {
          return false;
        } else {
          return true;
        }
      }
    }
  }

  public static final class DisconnectedType implements NetworkType {
    /**
     * Not a CellularType, so NetworkTypeResolver cannot return it.
     */
    public static final DisconnectedType INSTANCE = new DisconnectedType();

    private DisconnectedType() {
    }

    @Override
    public String toString() {
      return "Disconnected";
    }

    @Override
    public int hashCode() {
      return 1795626920;
    }

    @Override
    public boolean equals(Object other) {
      // Same class-based equality as the other singletons: identity first, then an instanceof
      // test.
      if (this == other) {
        return true;
      } else if (!(other instanceof DisconnectedType)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public static final class EthernetType implements NetworkType {
    public static final EthernetType INSTANCE = new EthernetType();

    private EthernetType() {
    }

    @Override
    public String toString() {
      return "Ethernet";
    }

    @Override
    public int hashCode() {
      return 480475076;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof EthernetType)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public static final class UnknownType implements NetworkType {
    /**
     * Distinct from CellularUnknownType: this is a direct NetworkType, and the two never compare
     * equal because each equals checks only its own class.
     */
    public static final UnknownType INSTANCE = new UnknownType();

    private UnknownType() {
    }

    @Override
    public String toString() {
      return "Unknown";
    }

    @Override
    public int hashCode() {
      return 884822717;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof UnknownType)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public static final class WifiType implements NetworkType {
    public static final WifiType INSTANCE = new WifiType();

    private WifiType() {
    }

    @Override
    public String toString() {
      return "Wifi";
    }

    @Override
    public int hashCode() {
      return 871880066;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof WifiType)) {
        return false;
      } else {
        return true;
      }
    }
  }
}
