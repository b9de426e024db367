#!/usr/bin/env python3
"""What Jetifier does in an Android build: rewrites the support-library names in the given class
files to AndroidX ones (constant pool only). Usage: jetify.py DIR_OR_CLASS..."""
import os, struct, sys

MAP = [('android/support/v4/app/BackstackAccessor', 'androidx/fragment/app/BackstackAccessor'),
       ('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
       ('android/support/v4/app/', 'androidx/fragment/app/'),
       ('android/support/v7/app/', 'androidx/appcompat/app/'),
       ('android/support/annotation/', 'androidx/annotation/'),
       ('android/support/v4/os/', 'androidx/core/os/'),
       ('android/support/v4/util/', 'androidx/collection/'),
       ('android/support/v4/view/AbsSavedState', 'androidx/customview/view/AbsSavedState')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k = [data[:10]], 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n].decode('utf-8', 'surrogatepass')
            for old, new in MAP:
                s = s.replace(old, new)
            b = s.encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(b)) + b)
            i += 3 + n
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


for root in sys.argv[1:]:
    paths = [root] if root.endswith('.class') else [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs]
    for p in paths:
        if p.endswith('.class'):
            data = open(p, 'rb').read()
            if b'android/support/' in data:
                open(p, 'wb').write(jetify(data))
