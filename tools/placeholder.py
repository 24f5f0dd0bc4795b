#!/usr/bin/env python3
"""Writes plain placeholder art: one small solid PNG per name, its colour taken from the name.
Usage: placeholder.py <dir> <name>..."""
import sys, zlib, struct, hashlib, os

def png(w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

for name in sys.argv[2:]:
    d = hashlib.md5(name.encode()).digest()
    rgb = (64 + d[0] % 160, 64 + d[1] % 160, 64 + d[2] % 160)
    with open(os.path.join(sys.argv[1], name + '.png'), 'wb') as f:
        f.write(png(16, 16, rgb))
