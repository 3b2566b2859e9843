package com.zenvavio.netscan.scan;

import g2.h_2;

import h2.x_2;

import java.util.Map;

public final class ModelsKt {

  private static final Map<Integer, String> PORT_LABELS =
      x_2.T(
          new h_2[] {
            new h_2(22, "SSH"),
            new h_2(53, "DNS"),
            new h_2(80, "HTTP"),
            new h_2(139, "NetBIOS"),
            new h_2(443, "HTTPS"),
            new h_2(445, "SMB"),
            new h_2(554, "RTSP"),
            new h_2(631, "IPP"),
            new h_2(1900, "UPnP"),
            new h_2(3389, "RDP"),
            new h_2(5555, "ADB"),
            new h_2(8008, "Cast"),
            new h_2(8080, "HTTP-alt"),
            new h_2(8443, "HTTPS-alt"),
            new h_2(9100, "Print")});

  public static final Map<Integer, String> getPORT_LABELS() {
    return PORT_LABELS;
  }
}
