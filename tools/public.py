#!/usr/bin/env python3
"""Writes values/public.xml into a resource folder: every resource that the folder defines under a
name that the first commit's ids classes list is pinned to the number they give it, so that aapt's
R agrees with the numbers that the code uses.  Usage: public.py RES_DIR"""
import os, re, sys

SRC = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'java')
IDS = ['app/res/ids/ViewIds.java', 'app/ui/ids/ViewIds.java', 'app/res/color/ViewIds.java',
       'app/res/color/ColorRes.java', 'app/ui/ids/DrawableIds.java']
TYPES = {0x06: 'color', 0x08: 'drawable', 0x0a: 'id'}

res = sys.argv[1]
pinned = {}
for path in IDS:
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(os.path.join(SRC, path)).read(), flags=re.S)
    for name, number in re.findall(r'\b(\w+)\s*=\s*(\d{9,10})\s*;', text):
        number = int(number)
        pinned.setdefault((TYPES[(number >> 16) & 0xff], name), number)

defined = set()
layout_ids = set()
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind == 'values':
            text = open(path, encoding='utf-8').read()
            for tag, item in re.findall(r'<(color|drawable|item)\s+[^>]*?name="(\w+)"', text):
                if tag == 'item':
                    m = re.search(r'<item\s+[^>]*?name="%s"[^>]*?type="(\w+)"|<item\s+[^>]*?type="(\w+)"[^>]*?name="%s"' % (item, item), text)
                    tag = (m.group(1) or m.group(2)) if m else 'item'
                defined.add((tag, item))
        else:
            if kind in ('drawable', 'color'):
                defined.add((kind, name.split('.')[0]))
            if name.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                for item in re.findall(r'@\+id/(\w+)', text):
                    defined.add(('id', item))
                    layout_ids.add(item)

lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by tools/public.py at build time. -->', '<resources>']
for (kind, name), number in sorted(pinned.items(), key=lambda kv: kv[1]):
    if (kind, name) in defined:
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, number))
# aapt checks public.xml before it reads the layouts' @+id, so those ids are declared here too.
for name in sorted(layout_ids):
    if ('id', name) in pinned:
        lines.append('    <item type="id" name="%s" />' % name)
lines.append('</resources>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
open(os.path.join(res, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')
