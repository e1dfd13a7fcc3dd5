/*
 * Response type with no fields, so parsing a body into it keeps none of its values.
 */
package com.cytatro.inews.task.withdraw.model;

import com.cytatro.common.utils.INoProguard;

public final class WithdrawQueryResponse implements INoProguard {

}
