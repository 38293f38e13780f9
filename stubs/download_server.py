"""Stand-in for the dictionary's download server, which is not here.

Builds eng_dict.realm as SQLite from words.txt beside this file (word|type|definition|synonym|
antonym|hypernym|example, one meaning a line), pads it with zeros to the size that the app expects
of a complete file (SQLite reads only the pages that its header counts), and serves it over HTTP
on this machine, at the address of the app's db_url setting.
Usage: python3 stubs/download_server.py [port]
"""
import functools
import http.server
import os
import sqlite3
import sys
import tempfile

HERE = os.path.dirname(os.path.abspath(__file__))
SIZE = 54525952


def build(path):
    db = sqlite3.connect(path)
    db.execute('CREATE TABLE "key" (id INTEGER PRIMARY KEY, word TEXT)')
    db.execute('CREATE TABLE des (id INTEGER, cat TEXT, def TEXT, syn TEXT, ant TEXT, hyp TEXT, exa TEXT)')
    ids = {}
    with open(os.path.join(HERE, 'words.txt')) as words:
        for line in words:
            word, *meaning = line.rstrip('\n').split('|')
            if word not in ids:
                ids[word] = len(ids) + 1
                db.execute('INSERT INTO "key" VALUES (?, ?)', (ids[word], word))
            db.execute('INSERT INTO des VALUES (?, ?, ?, ?, ?, ?, ?)', (ids[word], *meaning))
    db.commit()
    db.close()
    with open(path, 'r+b') as f:
        f.truncate(SIZE)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    folder = tempfile.mkdtemp()
    build(os.path.join(folder, 'eng_dict.realm'))
    handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
    http.server.ThreadingHTTPServer(('localhost', port), handler).serve_forever()


if __name__ == '__main__':
    main()
