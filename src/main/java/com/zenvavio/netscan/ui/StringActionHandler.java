package com.zenvavio.netscan.ui;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.zenvavio.netscan.ScanUiState;
import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StringActionHandler implements Function1 {

  public final int kind;

  public final Object owner;

  public final Object extra;

  public StringActionHandler(int kind, Object owner, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        BuildersKt.launch((CoroutineScope) owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
            ((SnackbarHostState) extra).showSnackbar((String) p0, null, false, SnackbarDuration.Short, (Continuation) cont));
        return Unit.INSTANCE;
      case 1:
        ((MutableState) extra).setValue(false);
        ((DashboardActions) owner).getOnLookup().invoke((String) p0);
        return Unit.INSTANCE;
      case 2:
        ((ScanViewModel) owner).setTarget((String) p0);
        ((MutableIntState) extra).setIntValue(1);
        ((ScanViewModel) owner).startScan();
        return Unit.INSTANCE;
      case 3:
        ((ClipboardManager) owner).setText(new AnnotatedString((String) p0, CollectionsKt.emptyList(), CollectionsKt.emptyList()));
        ((Function1) extra).invoke(p0 + " copied");
        return Unit.INSTANCE;
      case 4:
        if (((ScanUiState) owner).getNetwork() != null
            && !((ScanUiState) owner).getScanning()) {
          ((Function0) extra).invoke();
        }
        return Unit.INSTANCE;
      default:
        ((ScanViewModel) owner).name(
            ((HostRow) extra).getIp(), ((String) p0));
        return Unit.INSTANCE;
    }
  }
}
