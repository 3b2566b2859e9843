package com.zenvavio.netscan.scan;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class ModelsKt {

  public static final Map<Integer, String> PORT_LABELS =
      MapsKt.mapOf(
          new Pair[] {
            new Pair<>(22, "SSH"),
            new Pair<>(53, "DNS"),
            new Pair<>(80, "HTTP"),
            new Pair<>(139, "NetBIOS"),
            new Pair<>(443, "HTTPS"),
            new Pair<>(445, "SMB"),
            new Pair<>(554, "RTSP"),
            new Pair<>(631, "IPP"),
            new Pair<>(1900, "UPnP"),
            new Pair<>(3389, "RDP"),
            new Pair<>(5555, "ADB"),
            new Pair<>(8008, "Cast"),
            new Pair<>(8080, "HTTP-alt"),
            new Pair<>(8443, "HTTPS-alt"),
            new Pair<>(9100, "Print")});

  public static final Map<Integer, String> getPORT_LABELS() {
    return PORT_LABELS;
  }
}
