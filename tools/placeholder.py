#!/usr/bin/env python3
"""Writes plain placeholder art: one small solid PNG per name, its colour taken from the name.
name=Word (a button's art) writes the word on that colour instead, in black or white, whichever
reads better; that needs Pillow (Debian's python3-pil) and the DejaVu fonts.
Usage: placeholder.py <dir> <name>[=Word]..."""
import sys, zlib, struct, hashlib, os

def png(w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

def word_png(path, word, rgb):
    from PIL import Image, ImageDraw, ImageFont
    font = ImageFont.truetype('/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf', 14)
    left, top, right, bottom = font.getbbox(word)
    image = Image.new('RGB', (right - left + 8, 22), rgb)
    ink = (0, 0, 0) if 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2] > 140 else (255, 255, 255)
    ImageDraw.Draw(image).text((4 - left, (22 - bottom - top) // 2), word, font=font, fill=ink)
    image.save(path)

for arg in sys.argv[2:]:
    name, _, word = arg.partition('=')
    d = hashlib.md5(name.encode()).digest()
    rgb = (64 + d[0] % 160, 64 + d[1] % 160, 64 + d[2] % 160)
    path = os.path.join(sys.argv[1], name + '.png')
    if word:
        word_png(path, word, rgb)
    else:
        with open(path, 'wb') as f:
            f.write(png(16, 16, rgb))
