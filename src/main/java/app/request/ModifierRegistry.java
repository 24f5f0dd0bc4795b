/*
 * Maps the fixed ids 0 to 6 to modifier instances, which RequestBuilder looks up by its modifier
 * id list.
 */
package app.request;

import android.util.SparseArray;

public final class ModifierRegistry{
	/**
	 * The capacity of 10 is only an initial size, and get returns null for any id not put here.
	 */
	public final SparseArray<RequestModifier> modifiers = new SparseArray<>(10);

	public ModifierRegistry(){
		modifiers.put(0, new SessionModifier());
		modifiers.put(1, new AdFormatModifier());
		modifiers.put(2, new TransactionModifier());
		modifiers.put(3, new ForceFlagModifier());
		modifiers.put(4, new RewardFlagModifier());
		modifiers.put(5, new CloseOnRedirectModifier());
		modifiers.put(6, new UserDataModifier());
	}
}
