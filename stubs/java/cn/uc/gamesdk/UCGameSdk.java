// Stand-in for the UC single-player channel SDK: the sign-in and billing service entry point.
// Calls answer at once by delivering numbered events, synchronously on the calling thread,
// to the methods of registered receivers annotated with @Subscribe.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.param.SDKParams;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {

    private static final UCGameSdk INSTANCE = new UCGameSdk();

    // Copy-on-write so a receiver may unregister while an event is being delivered.
    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();

    // Unpaid by default; only a test's own call to setPaid changes the billing answer.
    private volatile boolean paid = false;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        dispatch(1);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        // Unlike the UC SDK, which signs a player in, this stub asks for nothing and hands event 4
        // a fresh random UUID, so each login gives a different value.
        dispatch(4, UUID.randomUUID().toString());
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        String cpOrderId = params == null ? null : asText(params.get("cp_order_id"));
        String orderAmount = params == null ? null : asText(params.get("order_amount"));
        if (cpOrderId == null || orderAmount == null) {
            String missing = "";
            if (cpOrderId == null) {
                missing = "cp_order_id";
            }
            if (orderAmount == null) {
                missing = missing.isEmpty() ? "order_amount" : missing + ", order_amount";
            }
            dispatch(8, "missing " + missing);
            return;
        }
        // Unlike the UC SDK, where the outcome follows the player's payment, this stub fails every
        // complete order with "unpaid" until setPaid(true) is called.
        if (!paid) {
            dispatch(8, "unpaid");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cp_order_id", cpOrderId);
        bundle.putString("order_amount", orderAmount);
        dispatch(7, bundle);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        dispatch(15, "exit");
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void dispatch(int event, Object... args) {
        Object[] given = args == null ? new Object[0] : args;
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                Object[] callArgs = new Object[method.getParameterCount()];
                for (int i = 0; i < callArgs.length && i < given.length; i++) {
                    callArgs[i] = given[i];
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, callArgs);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }

    private static String asText(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
