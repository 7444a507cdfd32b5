"""Puts android:lStar back into the ColorStateListItem styleable of each R.java under the given folder.

androidx.core's colour state list inflater reads R.styleable.ColorStateListItem_android_lStar. The attribute
is API 31's (0x01010647), so aapt, linking against framework-res.apk of API 29, can't name it, and
tools/prepare-android drops it from the resources. The runtime (Android 35 under Robolectric) knows it: this
adds its id to the styleable's array in id order, as aapt would, and renumbers the indices after it.
"""
import os
import re
import sys

LSTAR = 0x01010647
ARRAY = re.compile(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)')
INDEX = re.compile(r'public static final int (ColorStateListItem_\w+) = (\d+);')

for folder, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(folder, 'R.java')
    with open(path) as f:
        text = f.read()
    match = ARRAY.search(text)
    if not match or 'ColorStateListItem_android_lStar' in text:
        continue
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', match.group(2))]
    position = sum(1 for v in ids if v < LSTAR)
    ids.insert(position, LSTAR)
    array = match.group(1) + '\n            ' + ', '.join('0x%08x' % v for v in ids) + '\n        ' + match.group(3)
    text = text[:match.start()] + array + text[match.end():]
    text = INDEX.sub(lambda m: 'public static final int %s = %d;' % (
        m.group(1), int(m.group(2)) + (1 if int(m.group(2)) >= position else 0)), text)
    first_index = 'public static final int ColorStateListItem_alpha'
    text = text.replace(first_index, 'public static final int ColorStateListItem_android_lStar = %d;\n        %s'
                        % (position, first_index), 1)
    with open(path, 'w') as f:
        f.write(text)
