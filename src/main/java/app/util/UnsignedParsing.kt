/*
 * Parses decimal text into UInt or ULong. Digits are accumulated in a signed Int or Long, and
 * comparisons are done as unsigned by xoring with MIN_VALUE, which flips the sign bit. The result
 * is null for empty text, a lone '+', any non-digit, or overflow.
 */
package app.util

/** kotlin.text's own radix check is internal; 10 is always valid. */
private fun checkRadix(radix: Int): Int = radix.also { require(it in 2..36) { "radix $it was not in 2..36" } }

/**
 * 解析十进制无符号整数，格式错误或溢出时返回 null。
 */
fun String.toUIntOrNull(): UInt? {
    checkRadix(10)

    val length = length
    if (length == 0) return null

    val firstChar = this[0]
    var position = 0
    // 先按 UInt.MAX_VALUE / 36 比较，超出时再放宽到 UInt.MAX_VALUE / 10
    var maxDigit = 119304647

    // '-' and other characters below '0' are rejected, so "-0" returns null. '+' is accepted only
    // when digits follow it.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        position++
    }

    var result = 0
    while (position < length) {
        val digit = Character.digit(this[position].code, 10)
        if (digit < 0) return null
        // Xoring both sides with MIN_VALUE makes signed order match unsigned order, so values
        // above Int.MAX_VALUE still compare as large.
        if (result xor Int.MIN_VALUE > maxDigit xor Int.MIN_VALUE) {
            if (maxDigit != 119304647) return null
            maxDigit = (UInt.MAX_VALUE / 10u).toInt()
            // Above 429496729, multiplying by 10 would overflow, so the parse fails.
            if (result xor Int.MIN_VALUE > maxDigit xor Int.MIN_VALUE) return null
        }
        val newResult = result * 10
        result = newResult + digit
        // Catches wraparound from adding the digit. For "4294967296", newResult is 4294967290, and
        // adding 6 wraps to 0, which is unsigned-smaller, so the result is null.
        if (result xor Int.MIN_VALUE < newResult xor Int.MIN_VALUE) return null
        position++
    }
    return result.toUInt()
}

/**
 * 解析十进制无符号长整数，格式错误或溢出时返回 null。
 */
fun String.toULongOrNull(): ULong? {
    checkRadix(10)

    val length = length
    if (length == 0) return null

    val firstChar = this[0]
    var position = 0
    // 先按 ULong.MAX_VALUE / 36 比较，超出时再放宽到 ULong.MAX_VALUE / 10
    var maxDigit = 512409557603043100L

    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        position++
    }

    var result = 0L
    while (position < length) {
        val digit = Character.digit(this[position].code, 10)
        if (digit < 0) return null
        // Same two-step limit check as the UInt version, using Long.
        if (result xor Long.MIN_VALUE > maxDigit xor Long.MIN_VALUE) {
            if (maxDigit != 512409557603043100L) return null
            maxDigit = (ULong.MAX_VALUE / 10uL).toLong()
            if (result xor Long.MIN_VALUE > maxDigit xor Long.MIN_VALUE) return null
        }
        val newResult = result * 10
        result = newResult + digit
        // The result is null when adding the last digit wraps past ULong.MAX_VALUE.
        if (result xor Long.MIN_VALUE < newResult xor Long.MIN_VALUE) return null
        position++
    }
    return result.toULong()
}
