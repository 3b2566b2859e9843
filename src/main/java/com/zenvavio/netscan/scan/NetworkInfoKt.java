package com.zenvavio.netscan.scan;

public final class NetworkInfoKt {
  public static final String bandName(int frequencyMhz) {
    if (frequencyMhz < 3000) {
      return "2.4 GHz";
    }
    if (frequencyMhz < 5925) {
      return "5 GHz";
    }
    return "6 GHz";
  }

  public static final Integer channel(int frequencyMhz) {
    // 2484 MHz is channel 14
    if (frequencyMhz == 2484) {
      return 14;
    }

    // this implies frequencyMhz is between 2412 and 2472 only
    if (2412 <= frequencyMhz && frequencyMhz < 2473) {
      return (frequencyMhz - 2407) / 5;
    }
    if (5000 <= frequencyMhz && frequencyMhz < 5896) {
      return (frequencyMhz - 5000) / 5;
    }
    if (5955 <= frequencyMhz && frequencyMhz < 7116) {
      return (frequencyMhz - 5950) / 5;
    }
    return null;
  }

  public static final String standardName(int wifiStandard) {
    // maps Wi-Fi standard codes to generation labels
    switch (wifiStandard) {
      case 4:
        return "Wi-Fi 4";
      case 5:
        return "Wi-Fi 5";
      case 6:
        return "Wi-Fi 6";
      case 8:
        return "Wi-Fi 7";
      default:
        return null;
    }
  }

  public static final int wifiLevel(int rssiDbm) {
    // RSSI thresholds in dBm mapped to a 0-4 signal level
    if (rssiDbm >= -55) {
      return 4;
    }
    if (rssiDbm >= -67) {
      return 3;
    }
    if (rssiDbm >= -75) {
      return 2;
    }
    if (rssiDbm >= -90) {
      return 1;
    }
    return 0;
  }
}
